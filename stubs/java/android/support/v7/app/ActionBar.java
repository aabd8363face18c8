// Stand-in for the support library's ActionBar, with the obfuscated names the app calls:
// r shows the home-as-up arrow, t sets the title. Both hand on to the platform's action bar.
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void r(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void t(CharSequence title) {
        actionBar.setTitle(title);
    }
}
