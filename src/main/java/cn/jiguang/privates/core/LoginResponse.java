package cn.jiguang.privates.core;

import cn.jiguang.privates.core.api.JResponse;

import java.nio.ByteBuffer;

/**
 * Login reply body: u16 code, then on success u32 sid, u32 server time (seconds), u16 login flag.
 */
public class LoginResponse extends JResponse {
    public int sid;
    public long serverTime;
    public int loginFlag;

    public LoginResponse(PacketHeader header, ByteBuffer body) {
        code = JDeviceSimInfo.readShort(body, this);
        // On a nonzero code only the code is read, and the other fields stay 0.
        if (code == 0) {
            sid = body.getInt();
            // Masked to unsigned, so a time at or past 2^31 seconds stays positive.
            serverTime = body.getInt() & 0xffffffffL;
            loginFlag = JDeviceSimInfo.readShort(body, this);
        }
    }

    @Override
    public String toString() {
        return "LoginResponse{code=" + code + ", sid=" + sid + ", serverTime=" + serverTime + ", loginFlag=" + loginFlag + "}";
    }
}
