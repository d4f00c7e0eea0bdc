// Stand-in for the JMessage chat SDK (cn.jpush.im), which no registry serves; written from this
// project's callers.
package cn.jpush.im.android.api.content;

/** The text body of a message. */
public class TextContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
