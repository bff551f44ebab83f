package app.customfields;

import android.view.View;

/**
 * Ad event callbacks; only load and click also pass the view involved.
 */
public interface FieldActionListener {
    void onAdClosed();

    void onAdClicked(String str, CustomFieldsModel customFieldsModel, View view);

    void onAdImpression(String str, CustomFieldsModel customFieldsModel);

    void onAdLoaded(String str, CustomFieldsModel customFieldsModel, View view);
}
