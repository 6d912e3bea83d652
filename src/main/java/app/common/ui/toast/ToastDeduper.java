/*
 * Shows a toast only if the same text was not shown in the last three seconds, keeping each text
 * and its show time in a shared static map that every call prunes before checking.
 */
package app.common.ui.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import app.context.AppContextHolder;

public class ToastDeduper {

    // 最近显示过的 Toast 内容和时间
    public static Map<String, Long> lastShownTimes = new HashMap<>();

    /**
     * 在一定时间内相同的 Toast 不会重复显示
     * @param context 上下文
     * @param message 要显示的内容
     */
    public static void showToastOnce(Context context, String message) {
        if (TextUtils.isEmpty(message) || context == null) {
            return;
        }

        // 遍历所有已记录的提示内容
        for (String content : new java.util.ArrayList<>(lastShownTimes.keySet())) {
            long lastTime = lastShownTimes.get(content);
            // 如果这个内容已经过去3秒，就从记录中删除（过期清理）
            if (System.currentTimeMillis() - lastTime > 3000) {
                // Keys are iterated over a copy, so removing here does not break the loop; a gap
                // of exactly 3000 ms is not removed, so that text is still blocked.
                lastShownTimes.remove(content);
            }
        }

        // 如果当前提示内容在最近时间内已经显示过，则不重复弹出
        if (lastShownTimes.containsKey(message)) {
            return;
        }

        // The time is recorded only after showToast returns normally, so a failed show leaves no
        // entry and the next call with that text tries again.
        try {
            // 弹出提示框
            ToastCompat.showToast(context, message, Toast.LENGTH_SHORT);
            // 记录本次提示内容和当前时间
            lastShownTimes.put(message, System.currentTimeMillis());
        } catch (Exception e) {
            // 如果出现异常，忽略即可
        }
    }

    /**
     * 使用应用全局上下文
     * @param message 要显示的内容
     */
    public static void showAppToastOnce(String message) {
                showToastOnce(AppContextHolder.getInstance(), message);
    }
}
