package backendstub;

import com.google.gson.JsonObject;

/** The backend stand-in's computed calls of one area of the app (see Actions); null: not one of them. */
final class ToolsActions {
    private ToolsActions() {
    }

    static JsonObject answer(Store store, BackendStub.Request r) {
        return null;
    }
}
