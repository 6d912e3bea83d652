// Stand-in for the Xiaomi push SDK (not served by any registry): only the members the app calls.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

/** The answer to a command such as register: result code 0 is success. */
public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final long resultCode;
    private final List<String> commandArguments;

    public MiPushCommandMessage(String command, long resultCode, List<String> commandArguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.commandArguments = commandArguments;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + "}";
    }
}
