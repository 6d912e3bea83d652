package app.log.dao

import androidx.room.TypeConverter
import com.elmedor.android.common.log.model.CommonLogHeader
import com.elmedor.android.common.log.model.CommonLogPriority
import com.google.gson.reflect.TypeToken

/** The header column holds the header as JSON. */
class HeaderConverter {
    @TypeConverter
    fun toJson(header: CommonLogHeader): String = GsonProvider.gson().toJson(header)

    @TypeConverter
    fun fromJson(json: String): CommonLogHeader = GsonProvider.gson().fromJson(json, CommonLogHeader::class.java)
}

/** The extras column holds the extras map as a JSON object. */
class ExtrasConverter {
    @TypeConverter
    fun toJson(extras: Map<String, String>): String = GsonProvider.gson().toJson(extras)

    @TypeConverter
    fun fromJson(json: String): Map<String, String> =
        GsonProvider.gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
}

/** The priority column holds the constant's name. */
class PriorityConverter {
    @TypeConverter
    fun toName(priority: CommonLogPriority): String = priority.name

    @TypeConverter
    fun fromName(name: String): CommonLogPriority = CommonLogPriority.valueOf(name)
}
