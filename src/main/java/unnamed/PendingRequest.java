/*
 * Bundles a command string, its parameter string and a response callback. All three are fixed by
 * the constructor and only read through getters.
 */
package unnamed;

import com.jalrolix.android.gsm.listener.ViettelOnResponse;

public final class PendingRequest {
    private String command;
    private String parameters;
    private ViettelOnResponse<?> response;

    public PendingRequest(String command, String parameters, ViettelOnResponse<?> response) {
        this.command = command;
        this.parameters = parameters;
        this.response = response;
    }

    public final String getCommand() {
        return this.command;
    }

    public final String getParameters() {
        return this.parameters;
    }

    public final ViettelOnResponse<?> getResponse() {
        return this.response;
    }
}
