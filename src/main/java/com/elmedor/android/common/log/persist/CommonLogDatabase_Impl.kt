package com.elmedor.android.common.log.persist

import app.log.dao.LogItemDao
import app.log.dao.LogItemDaoImpl

/**
 * Hand-written Room implementation of CommonLogDatabase (the project has no annotation processor; its table is
 * made by OneTableDatabase); Room.databaseBuilder finds it by the `_Impl` name.
 */
class CommonLogDatabase_Impl : CommonLogDatabase() {
    private val dao by lazy { LogItemDaoImpl(this) }

    override fun logItemDao(): LogItemDao = dao
}
