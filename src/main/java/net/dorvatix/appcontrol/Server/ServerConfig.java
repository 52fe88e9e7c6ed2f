/*
 * Fixed server settings: the base address, the registration path, and the app id appended to each
 * status request path.
 */
package net.dorvatix.appcontrol.Server;

public class ServerConfig {
    public static final String REGISTRATION_URL = "/user/register";
    public static final String BASE_URL = "http://ads-backend.example";
    public static final String app_categorie = "cleaner";
    public static final String app_id = "36";
    public static final String APP_TYPE = "ADVANCE_PUSH";
}
