/*
 * Shows a popup fixed at 900×1500 pixels, centred, that explains one input; which text it shows
 * depends on the view id passed in. All the work happens in the constructor: it inflates the
 * layout with the application context MainActivity stored in its static field, shows the popup
 * over v's window, fills the text and wires the close icon. An id that matches none of the ten
 * info icons leaves the text as inflated.
 */
package prinovel.exa.user.cic;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PopupInfo {

    public Context mContext;

    public PopupInfo(View v, int id) {

        // The throwaway MainActivity instance only reaches the static field, which is set in
        // MainActivity.onCreate, so that must have run first or the context is null.
        mContext = new MainActivity().getContextOfApplication();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View popupView = layoutInflater.inflate(R.layout.popupwindow, null);

        // Width and height are raw pixels, not density-independent units.
        final PopupWindow mPopupWindow = new PopupWindow(popupView, 900,1500);
        mPopupWindow.setContentView(popupView);
        //表示ウィンドウ以外タッチアウト
        mPopupWindow.setOutsideTouchable(true);
        //バックボタンでポップアップ消す
        mPopupWindow.setFocusable(true);
        // v must be attached to a window, since showAtLocation takes its window token; the text
        // set below still shows because it changes the same popupView.
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        // 準備
        TextView mTextView = popupView.findViewById(R.id.information);
        ImageView mimageView = popupView.findViewById(R.id.popupDelete);

        // Each info icon id maps to exactly one string resource.
        if (id == R.id.imageINV_info) {
            mTextView.setText(R.string.inv);
        } else if (id == R.id.imageINR_info) {
            mTextView.setText(R.string.inr);
        } else if (id == R.id.imageINVL_info) {
            mTextView.setText(R.string.invl);
        } else if (id == R.id.imageSWP_info) {
            mTextView.setText(R.string.swp);
        } else if (id == R.id.imageGIT_info) {
            mTextView.setText(R.string.git);
        } else if (id == R.id.imageADI_info) {
            mTextView.setText(R.string.adi);
        } else if (id == R.id.imageADL_info) {
            mTextView.setText(R.string.adl);
        } else if (id == R.id.imageAIT_info) {
            mTextView.setText(R.string.ait);
        } else if (id == R.id.imageRIB_info) {
            mTextView.setText(R.string.rib);
        } else if (id == R.id.imageRIL_info) {
            mTextView.setText(R.string.ril);
        }

        // ポップアップ消す
        mimageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides this icon, the popup also closes on an outside touch or the back button
                // because of the two settings made earlier.
                mPopupWindow.dismiss();
            }
        });
    }


}
