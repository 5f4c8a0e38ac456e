// Replacement for the floating-button library (not served by any reachable registry): a small
// floating button over the activity's content; a tap opens or closes a menu of buttons, each
// calling its Listener method. The four flags pick the optional buttons: privacy, user, customer
// service, items; more games always shows.
package game.happy.afloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class FloatBtn {
    private Activity activity;
    private Listener listener;
    private boolean privacy, user, service, items;

    public void init(Activity activity, boolean privacy, boolean user, boolean service, boolean items, Listener listener) {
        this.activity = activity;
        this.privacy = privacy;
        this.user = user;
        this.service = service;
        this.items = items;
        this.listener = listener;
    }

    public void show() {
        final LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setVisibility(View.GONE);
        if (privacy) {
            addItem(menu, "Privacy", listener::onClickYinSi);
        }
        if (user) {
            addItem(menu, "User", listener::onClickBtnUser);
        }
        if (service) {
            addItem(menu, "Service", listener::onClickKeFu);
        }
        if (items) {
            addItem(menu, "Items", listener::onClickDaoJu);
        }
        addItem(menu, "More games", listener::onClickMoreGame);

        Button button = new Button(activity);
        button.setText("Menu");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        LinearLayout layer = new LinearLayout(activity);
        layer.setOrientation(LinearLayout.VERTICAL);
        layer.addView(button);
        layer.addView(menu);
        activity.addContentView(layer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    private void addItem(final LinearLayout menu, String word, final Runnable action) {
        Button item = new Button(activity);
        item.setText(word);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setVisibility(View.GONE);
                action.run();
            }
        });
        menu.addView(item);
    }
}
