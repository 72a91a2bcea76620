/*
 * Parses the register reply body: JDeviceSimInfo.readShort sets code, and only when it is 0 are
 * juid, password and registration id read in that order. Any throw while reading, such as a body
 * that ends early, turns the code into 10000.
 */
package cn.jiguang.privates.core;

import cn.jiguang.privates.core.api.JResponse;

import java.nio.ByteBuffer;

/**
 * Register reply body: u16 code, then on success u64 juid, str password, str registration id.
 */
public class RegisterResponse extends JResponse {
    public long juid;
    public String password;
    public String registrationId;

    public RegisterResponse(PacketHeader header, ByteBuffer body) {
        code = JDeviceSimInfo.readShort(body, this);
        if (code == 0) {
            try {
                juid = body.getLong();
                password = JDeviceSimInfo.readString(body);
                registrationId = JDeviceSimInfo.readString(body);
            } catch (Throwable e) {
                // Fields read before the throw keep their values, so a failed reply can carry a
                // juid with a null password.
                code = 10000;
            }
        }
    }

    @Override
    public String toString() {
        // The password is left out of the text.
        return "RegisterResponse{code=" + code + ", juid=" + juid + ", registrationId=" + registrationId + "}";
    }
}
