/*
 * Part of the backend stand-in (see Backend): the device token that push messages go to.
 */
package backend;

import com.google.gson.JsonObject;

final class Push {

    static void register(Backend b) {
        Store s = b.store;
        // One record per device (guests send theirs too, with an empty user_id), replaced on each call.
        b.endpoints.put("update_device_token", c -> {
            JsonObject user = c.token.isEmpty() ? null : c.user();
            JsonObject device = s.find("devices", "device_id", c.get("device_id"));
            if (device == null) {
                device = new JsonObject();
                s.list("devices").add(device);
            }
            device.addProperty("device_id", c.get("device_id"));
            device.addProperty("user_id", user == null ? "" : Store.str(user, "user_id"));
            device.addProperty("device_type", c.get("device_type"));
            device.addProperty("device_token", c.get("device_token"));
            device.addProperty("device_name", c.get("device_name"));
            return Call.ok("Device token updated");
        });
    }
}
