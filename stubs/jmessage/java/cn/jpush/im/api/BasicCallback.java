// Stand-in for the JMessage chat SDK (cn.jpush.im), which no registry serves; written from this
// project's callers.
package cn.jpush.im.api;

/** Result of a chat-service call: responseCode 0 with "Success", or a failure code and message. */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
