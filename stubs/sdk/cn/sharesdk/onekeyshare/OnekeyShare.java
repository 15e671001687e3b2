// Stand-in for the ShareSDK one-key share panel: keeps the values set and hands them to the
// system share chooser as a plain-text ACTION_SEND intent.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;

    public void disableSSOWhenAuthorize() {
        // No platform authorization happens here, so there is no single sign-on to turn off.
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The shared text is the text, the link (the title link when no link is set) and the image
     * URL, one per line.
     */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + (url != null ? url : titleUrl) + "\n"
                + imageUrl);
        context.startActivity(Intent.createChooser(send, title));
    }
}
