/*
 * Holds a single string resource id, used to pick the text of a toast.
 */
package app.push.china.viewmodel;

public final class ToastStringIds {

    public static final int iht_creating_task_toast = 0x7f100079;
}
