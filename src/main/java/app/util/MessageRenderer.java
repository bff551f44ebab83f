/*
 * Turns a JSON message into Android views. bind records the context, data, adapter and compact
 * flag, picks the containers out of the root view, clears them and calls renderMessage.
 * renderMessage sets the highlight view and walks the "message" array in order, sending each
 * section to renderSection, which builds a card, rich content, slides or a footer row of buttons.
 * Each slide goes through renderItem and renderByType, which add a title, rich text, labels, a
 * table, a list, images and buttons. Every builder reads the fields set by bind, so bind must run
 * first, and failures are logged through ExceptionLogger instead of thrown.
 */
package app.util;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.decor.RichTextBuilder;
import app.network3.ImageGridBinder;
import app.network3.PulseApi;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsGroupE;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.viewutils.CustomTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageRenderer {
    /**
     * Used to inflate layouts and convert dp; addImages and openLink also cast it to Activity, so
     * with a non-Activity context those parts fail and are logged.
     */
    Context context;
    /**
     * The whole message JSON of the last bind; only its "highlight" and "message" keys are read.
     */
    JSONObject data;

    /**
     * Receives every built view except the "buttons" section's row, which goes to footerLayout.
     */
    public LinearLayout contentLayout;
    /**
     * Assigned only when the root view holds the content layout id; the "buttons" section is the
     * only place that adds to it.
     */
    public LinearLayout footerLayout;
    /**
     * Assigned only when the root holds both the content layout id and the highlight view id;
     * renderMessage and the "highlight" section toggle its visibility.
     */
    View highlightView;
    /**
     * Handed on to every RichTextBuilder.build call.
     */
    RecyclerView.Adapter adapter;

    /**
     * Passed only to ImageGridBinder in addImages.
     */
    boolean isCompact;

    /**
     * Must be called before anything else here, because every builder reads the fields it sets.
     * Any exception is logged and rendering stops, including the one thrown when the root is
     * neither an item layout nor a LinearLayout.
     */
    public void bind(
            Context context,
            JSONObject data,
            View rootView,
            RecyclerView.Adapter adapter,
            boolean isCompact
    ) {
        try {
            this.context = context;
            this.data = data;
            this.isCompact = isCompact;
            // A root that holds the content layout id is a full item layout, with a footer and
            // possibly a highlight view; otherwise the root itself is the content container and
            // must be a LinearLayout.
            if(rootView.findViewById(ResourceIds2.contentLayoutId) != null) {
                contentLayout = rootView.findViewById(ResourceIds2.contentLayoutId);
                footerLayout = rootView.findViewById(ResourceIds2.footerLayoutId);
                // Clearing first means that binding the same root again does not keep the buttons
                // of an earlier message.
                footerLayout.removeAllViews();

                if(rootView.findViewById(ResourceIds2.highlightViewId) != null){
                    this.highlightView = rootView.findViewById(ResourceIds2.highlightViewId);
                }
            }
            else{
                this.contentLayout = (LinearLayout) rootView;
            }

            // Cleared for the same reason, so only the current message's sections are shown.
            contentLayout.removeAllViews();

            // Set before renderMessage, because the builders pass it to RichTextBuilder.
            this.adapter = adapter;

            renderMessage();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void renderMessage() {
        // The highlight depends only on whether the top-level data has a "highlight" key, not on
        // its value. It is hidden otherwise, so a reused view loses an earlier highlight, though a
        // "highlight" section below can still show it.
        if (highlightView != null && data.has("highlight")) {
            highlightView.setVisibility(VISIBLE);
        } else if (highlightView != null) {
            highlightView.setVisibility(GONE);
        }

        // Without a "message" key nothing past the highlight is rendered.
        if (data.has("message")) {
            try {
                JSONArray messageArray = data.getJSONArray("message");

                // Sections are built in array order, which is the order their views appear. A JSON
                // error on one entry is caught outside the loop and ends the remaining sections.
                for (int i = 0; i < messageArray.length(); i++) {
                    JSONObject msgObj = messageArray.getJSONObject(i);
                    // A section without a "type" matches no case in renderSection and adds
                    // nothing.
                    String type = msgObj.optString("type");

                    renderSection(type, msgObj);
                }
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }


        }
    }

    /**
     * Dispatches one section by its type; unknown types fall to default and are ignored.
     */
    private void renderSection(String type, JSONObject msgObj) {
        switch (type) {
            // Shows the highlight view even when the top-level data has no "highlight" key.
            case "highlight":
                if (this.highlightView != null) {
                    this.highlightView.setVisibility(VISIBLE);
                }
                break;

            case "card":
                addCard(msgObj);
                break;

            case "content":
                addContent(msgObj);
                break;

            case "slides":
                addSlides(msgObj);
                break;

            // Unlike buttons inside a slide, this section's row is added to footerLayout, not
            // contentLayout.
            case "buttons":
                //Add Buttons
                if (msgObj.has("data")) {
                    try {
                        // If "data" is not an array, the JSONException skips the whole row, since
                        // the row is only added after the loop.
                        JSONArray buttonsArray = msgObj.getJSONArray("data");

                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated without a parent, so the layout's own root layout params are
                        // not applied; footerLayout supplies defaults when the row is added.
                        View flexboxView = inflater.inflate(ResIdsMain.layoutButtons, null, false);
                        FlexboxLayout flexboxLayout = flexboxView.findViewById(ResourceIds2.flexboxId);

                        for (int j = 0; j < buttonsArray.length(); j++) {
                            JSONObject buttonObj = buttonsArray.getJSONObject(j);
                            addButton(buttonObj, flexboxLayout);
                        }

                        // The row is added after all of its buttons, and also when "data" is an
                        // empty array, which leaves an empty row.
                        footerLayout.addView(flexboxView);
                    } catch (JSONException ex) {
                        ExceptionLogger.logThrowable(ex);
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Expects a "data" array of slides; if it is missing nothing is rendered, and a non-object
     * entry ends the remaining slides because the catch is outside the loop.
     */
    private void addSlides(JSONObject msgObj) {
        try {
            JSONArray slidesArray = msgObj.getJSONArray("data");

            for (int i = 0; i < slidesArray.length(); i++) {
                JSONObject slideObject = slidesArray.getJSONObject(i);

                renderItem(slideObject);
            }
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Adds one slide's parts in a fixed order (title, rich text, type-specific views, then
     * buttons), which is also their order on screen. Each part has its own error handling, so a
     * bad title does not stop the text or the buttons.
     */
    private void renderItem(JSONObject slideObject) {
        //if slide object has title add title view
        if (slideObject.has("title")) {
            try {
                String mTitle = slideObject.getString("title");
                addTitle(mTitle);
            } catch (JSONException ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }

        //if slide object has text add text view
        if (slideObject.has("text")) {
            try {
                JSONArray textArray = slideObject.getJSONArray("text");
                addRichText(textArray);
            } catch (JSONException ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }

        //if slide object has type add the views for that type
        if (slideObject.has("type")) {
            renderByType(slideObject);
        }

        //if slide object has buttons add button views
        if (slideObject.has("buttons")) {
            try {
                JSONArray buttonsArray = slideObject.getJSONArray("buttons");

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View flexboxView = inflater.inflate(ResIdsMain.layoutButtons, null, false);
                FlexboxLayout flexboxLayout = flexboxView.findViewById(ResourceIds2.flexboxId);

                for (int j = 0; j < buttonsArray.length(); j++) {
                    JSONObject buttonObj = buttonsArray.getJSONObject(j);
                    addButton(buttonObj, flexboxLayout);
                }

                // Slide buttons go into contentLayout right after the slide's other views, not
                // into the footer.
                contentLayout.addView(flexboxView);
            } catch (JSONException ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    }

    /**
     * Picks extra views from the slide's "type". "label", "list" and "images" expect a "data"
     * array and "table" expects a "data" object, so a wrong shape throws a JSONException that is
     * logged and adds nothing here.
     */
    private void renderByType(JSONObject msgObj) {
        try {
            String src = msgObj.getString("type");
            switch (src) {
                case "label":
                    if (msgObj.has("data")) {
                        addKeyValues(msgObj.getJSONArray("data"));
                    }
                    break;

                case "table":
                    if (msgObj.has("data")) {
                        addTable(msgObj.getJSONObject("data"));
                    }
                    break;

                case "list":
                    if (msgObj.has("data")) {
                        addList(msgObj.getJSONArray("data"));
                    }
                    break;

                case "images":
                    if (msgObj.has("data")) {
                        addImages(msgObj.getJSONArray("data"));
                    }
                    break;

                // A "text" type adds nothing here; slide text comes from the "text" key handled in
                // renderItem. Types with no case are ignored.
                case "text":
                    break;
            }
        } catch (JSONException e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    //Section Generators

    private void addCard(JSONObject msgObj) {
        // Builds a card from the section's "data" object. "title" is required, so a missing title
        // skips the whole card through the outer catch, while "content" and "thumbnail" are
        // optional and hide their views when absent.
        try {
            LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View cardLayout = inflater2.inflate(ResIdsMain.layoutCard, null, false);
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);

            // setMargins gives left 8dp, top 8dp, right 16dp and bottom 16dp. The start and end
            // margins set next take the place of left and right by layout direction, so in a
            // right-to-left layout the 8dp falls on the right.
            layoutParams.setMargins(
                    SnackbarHelper.dpToPx(context, 8),
                    SnackbarHelper.dpToPx(context, 8),
                    SnackbarHelper.dpToPx(context, 16),
                    SnackbarHelper.dpToPx(context, 16)
            );
            layoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 8));
            layoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 16));
            cardLayout.setLayoutParams(layoutParams);
            // A generated id keeps several cards inflated from the same layout from sharing one id
            // in the container.
            cardLayout.setId(View.generateViewId());

            CustomTextView titleTV = cardLayout.findViewById(ResourceIds2.titleTextId);
            CustomTextView contentTV = cardLayout.findViewById(ResourceIds2.contentTextId);
            ImageView thumbnailIV = cardLayout.findViewById(ResourceIds2.thumbnailId);

            JSONObject contentObj = msgObj.getJSONObject("data");

            String titleStr = contentObj.getString("title");
            titleTV.setText(titleStr);

            try {
                JSONArray contentArray = contentObj.optJSONArray("content");
                // A null or empty "content" array hides the text view, so it takes no space.
                if (contentArray != null && contentArray.length() > 0) {
                    contentTV.setVisibility(VISIBLE);
                    SpannableStringBuilder contentText = new RichTextBuilder().build(contentObj.getJSONArray("content"), contentTV, 2, false, context, adapter, "", null);


                    contentTV.setText(contentText, TextView.BufferType.SPANNABLE);
                    // LinkMovementMethod makes clickable spans in the built text respond to taps.
                    contentTV.setMovementMethod(LinkMovementMethod.getInstance());
                }
                else{
                    contentTV.setVisibility(GONE);
                }
            } catch (JSONException ex) {
                ExceptionLogger.logThrowable(ex);
            }

            try {
                // The image view is shown and loaded only when TextUtils2.isBlank rejects the
                // "thumbnail" string; otherwise it is hidden.
                if (!TextUtils2.isBlank(contentObj.optString("thumbnail"))) {
                    thumbnailIV.setVisibility(VISIBLE);
                    String url = contentObj.getString("thumbnail");
                    int size = DrawableIds.thumbnailSize;
                    // Width and height both use DrawableIds.thumbnailSize.
                    PulseApi.loadImageSmart(
                            url, thumbnailIV, size, size, 1024, 768, false, null, false
                    );
                }
                else{
                    thumbnailIV.setVisibility(GONE);
                }


            } catch (Exception ex) {
                ExceptionLogger.logThrowable(ex);
            }


            // Reached only if the title was read, because that failure jumps to the outer catch.
            addToContainer(cardLayout);
        } catch (JSONException ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Renders a "content" section's "data" rich-text array as one styled text view with 8dp start
     * and 16dp end margins and 8dp side padding. A missing or non-array "data" is logged and
     * nothing is added.
     */
    private void addContent(JSONObject msgObj) {
        try {
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.setMargins(
                    SnackbarHelper.dpToPx(context, 8),
                    SnackbarHelper.dpToPx(context, 4),
                    SnackbarHelper.dpToPx(context, 16),
                    SnackbarHelper.dpToPx(context, 8)
            );

            layoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 8));
            layoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 16));

            CustomTextView contentTV = new CustomTextView(context);
            contentTV.setLayoutParams(layoutParams);
            int horizontalPadding = SnackbarHelper.dpToPx(context, 8);

            contentTV.setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0);


            contentTV.setLayoutParams(layoutParams);
            contentTV.setId(View.generateViewId());

            contentTV.setTypeface(TypefaceUtils.getTypeFace(context, new AppUtils().localizeModuleNames(context, ResourceIds.bodyFont)));
            // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX
            // to avoid scaling it a second time.
            contentTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResIdsGroupE.bodyTextSize));
            // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so a line-spacing
            // dimension of 6px gives 6f of extra spacing with a multiplier of 1.0.
            float mLineSpacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResIdsGroupE.bodyLineSpacing), context.getResources().getDisplayMetrics());
            contentTV.setLineSpacing(mLineSpacingPx, 1.0f);
            contentTV.setTextColor(AppUtils.getColorSafe(context, ResIdsGroupD.bodyTextColor));


            SpannableStringBuilder contentText = new RichTextBuilder().build(msgObj.getJSONArray("data"), contentTV, 2, false, context, adapter, "", null);

            contentTV.setText(contentText, TextView.BufferType.SPANNABLE);
            contentTV.setMovementMethod(LinkMovementMethod.getInstance());

            contentLayout.addView(contentTV);
        } catch (JSONException ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Used for a slide's "text" array. The view gets the same margins, padding, font, size,
     * spacing and color as in addContent, but here any exception is logged, not only a JSON one.
     */
    private void addRichText(JSONArray richTextArray) {
        try {
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.setMargins(
                    SnackbarHelper.dpToPx(context, 8),
                    SnackbarHelper.dpToPx(context, 4),
                    SnackbarHelper.dpToPx(context, 16),
                    SnackbarHelper.dpToPx(context, 8)
            );

            layoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 8));
            layoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 16));

            CustomTextView contentTV = new CustomTextView(context);
            contentTV.setLayoutParams(layoutParams);
            int horizontalPadding = SnackbarHelper.dpToPx(context, 8);
            contentTV.setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0);

            contentTV.setLayoutParams(layoutParams);
            contentTV.setId(View.generateViewId());

            contentTV.setTypeface(TypefaceUtils.getTypeFace(context, new AppUtils().localizeModuleNames(context, ResourceIds.bodyFont)));
            contentTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResIdsGroupE.bodyTextSize));
            float mLineSpacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResIdsGroupE.bodyLineSpacing), context.getResources().getDisplayMetrics());
            contentTV.setLineSpacing(mLineSpacingPx, 1.0f);
            contentTV.setTextColor(AppUtils.getColorSafe(context, ResIdsGroupD.bodyTextColor));

            SpannableStringBuilder contentText = new RichTextBuilder().build(richTextArray, contentTV, 2, false, context, adapter, "", null);

            contentTV.setText(contentText, TextView.BufferType.SPANNABLE);
            contentTV.setMovementMethod(LinkMovementMethod.getInstance());

            addToContainer(contentTV);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Creates one button as a text view with 12dp by 6dp padding, a fixed 12sp text size and the
     * button background, and adds it to parent; a missing "label" leaves the button with empty
     * text.
     */
    private void addButton(JSONObject buttonObj, FlexboxLayout parent) {
        try {
            CustomTextView buttonTV = new CustomTextView(context);

            int verticalPadding = SnackbarHelper.dpToPx(context, 6);
            int horizontalPadding = SnackbarHelper.dpToPx(context, 12);

            buttonTV.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            buttonTV.setBackground(AppUtils.getDrawable(context, DrawableIds.buttonBackground));
            buttonTV.setId(View.generateViewId());
            buttonTV.setText(buttonObj.optString("label"));
            buttonTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            buttonTV.setTextColor(AppUtils.getColorSafe(context, ResIdsGroupD.buttonTextColor));
            buttonTV.setTypeface(TypefaceUtils.getTypeFace(context, new AppUtils().localizeModuleNames(context, ResourceIds.mediumFont)));
            // The button's JSON is kept as its tag, so openLink can read "openURL" from it when
            // the button is tapped.
            buttonTV.setTag(buttonObj);
            buttonTV.setOnClickListener(view -> openLink(view));
            //Add Button
            parent.addView(buttonTV);
            // The redraw is queued on the view's message queue, so it runs after the button has
            // been added and the current pass has finished.
            buttonTV.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            buttonTV.invalidate();
                        }
                    }
            );
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    //Basic Item Adders

    private void addTitle(String title) {
        // Adds a slide title as a plain-text view that wraps its width, with an 8dp top and 4dp
        // bottom margin and the title font and size; line spacing and color reuse the body values.
        try {
            ViewGroup.MarginLayoutParams containerLayoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            containerLayoutParams.setMargins(
                    SnackbarHelper.dpToPx(context, 8),
                    SnackbarHelper.dpToPx(context, 8),
                    SnackbarHelper.dpToPx(context, 16),
                    SnackbarHelper.dpToPx(context, 4)
            );

            containerLayoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 8));
            containerLayoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 16));

            CustomTextView titleTV = new CustomTextView(context);

            int horizontalPadding = SnackbarHelper.dpToPx(context, 8);

            titleTV.setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0);
            titleTV.setLayoutParams(containerLayoutParams);
            titleTV.setId(View.generateViewId());
            // Gravity.LEFT stays on the left even in right-to-left layouts, unlike the start
            // margin above.
            titleTV.setGravity(Gravity.LEFT);

            titleTV.setTypeface(TypefaceUtils.getTypeFace(context, new AppUtils().localizeModuleNames(context, ResourceIds.titleFont)));
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResIdsGroupE.titleTextSize));
            float mLineSpacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResIdsGroupE.bodyLineSpacing), context.getResources().getDisplayMetrics());
            titleTV.setLineSpacing(mLineSpacingPx, 1.0f);

            titleTV.setTextColor(AppUtils.getColorSafe(context, ResIdsGroupD.bodyTextColor));

            titleTV.setText(title);
            titleTV.setMovementMethod(LinkMovementMethod.getInstance());

            contentLayout.addView(titleTV);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Appends to contentLayout and logs a failure, such as a view that already has a parent,
     * instead of throwing it.
     */
    private void addToContainer(View view) {
        try {
            contentLayout.addView(view);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Each entry has its own try, so a non-object entry is logged and skipped while the rest are
     * still added.
     */
    private void addKeyValues(JSONArray keyValuesArray) {
        for (int i = 0; i < keyValuesArray.length(); i++) {
            try {
                addKeyValue(keyValuesArray.getJSONObject(i));
            } catch (JSONException ex) {
                ExceptionLogger.logThrowable(ex);
            }
        }
    }

    /**
     * Needs a "key" string and a "value" rich-text array; if either is missing, the row is not
     * added.
     */
    private void addKeyValue(JSONObject keyValueObject) {
        try {
            LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View keyValueLayout = inflater2.inflate(ResIdsMain.layoutKeyValue, null, false);

            ViewGroup.MarginLayoutParams containerLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            containerLayoutParams.setMargins(
                    SnackbarHelper.dpToPx(context, 8),
                    SnackbarHelper.dpToPx(context, 8),
                    SnackbarHelper.dpToPx(context, 16),
                    SnackbarHelper.dpToPx(context, 8)
            );

            containerLayoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 8));
            containerLayoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 16));

            keyValueLayout.setLayoutParams(containerLayoutParams);
            keyValueLayout.setId(View.generateViewId());

            CustomTextView keyTV = keyValueLayout.findViewById(ResourceIds2.keyTextId);
            CustomTextView valueTV = keyValueLayout.findViewById(ResourceIds2.valueTextId);

            keyTV.setText(keyValueObject.getString("key"));

            SpannableStringBuilder valueText = new RichTextBuilder().build(keyValueObject.getJSONArray("value"), valueTV, 2, false, context, adapter, "", null);

            valueTV.setText(valueText, TextView.BufferType.SPANNABLE);
            valueTV.setMovementMethod(LinkMovementMethod.getInstance());

            addToContainer(keyValueLayout);
        } catch (JSONException ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Inflates the images layout, whose root must be a LinearLayout with a LinearLayout as its
     * first child, and has ImageGridBinder fill that child from the given array.
     */
    private void addImages(JSONArray paramsArray) {
        try {
            JSONArray imagesArray = new JSONArray();
            for (int i = 0; i < paramsArray.length(); i++) {
                try {
                    JSONObject mImageObj = paramsArray.getJSONObject(i);
                    mImageObj.put("contentType", "image");
                    imagesArray.put(mImageObj);
                } catch (JSONException ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            }

            LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View imagesView = inflater2.inflate(ResIdsMain.layoutImages, null, false);

            // Wrap-content in both directions with only an 8dp bottom margin, so the grid has no
            // start or end margin.
            ViewGroup.MarginLayoutParams containerLayoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            containerLayoutParams.setMargins(
                    0,
                    0,
                    0,
                    SnackbarHelper.dpToPx(context, 8)
            );

            containerLayoutParams.setMarginStart(0);
            containerLayoutParams.setMarginEnd(0);

            imagesView.setLayoutParams(containerLayoutParams);
            LinearLayout mLinear = (LinearLayout) imagesView;
            // A context that is not an Activity throws here; the catch below logs it and nothing
            // is added.
            ImageGridBinder mBinder = new ImageGridBinder((Activity) context, isCompact);
            mBinder.bindImages(paramsArray, (LinearLayout) mLinear.getChildAt(0));

            addToContainer(imagesView);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Shows a list's "data" array as one rich-text view that wraps its width, with 16dp margins on
     * both sides and no padding, unlike content views.
     */
    private void addList(JSONArray paramsArray) {
        try {
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParams.setMargins(
                    SnackbarHelper.dpToPx(context, 16),
                    SnackbarHelper.dpToPx(context, 8),
                    SnackbarHelper.dpToPx(context, 16),
                    SnackbarHelper.dpToPx(context, 8)
            );

            layoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 16));
            layoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 16));

            CustomTextView contentTV = new CustomTextView(context);

            contentTV.setLayoutParams(layoutParams);
            contentTV.setId(View.generateViewId());

            contentTV.setTypeface(TypefaceUtils.getTypeFace(context, new AppUtils().localizeModuleNames(context, ResourceIds.bodyFont)));
            contentTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResIdsGroupE.bodyTextSize));
            float mLineSpacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResIdsGroupE.bodyLineSpacing), context.getResources().getDisplayMetrics());
            contentTV.setLineSpacing(mLineSpacingPx, 1.0f);
            contentTV.setTextColor(AppUtils.getColorSafe(context, ResIdsGroupD.bodyTextColor));

            SpannableStringBuilder contentText = new RichTextBuilder().build(paramsArray, contentTV, 2, false, context, adapter, "", null);
            contentTV.setText(contentText, TextView.BufferType.SPANNABLE);

            contentTV.setMovementMethod(LinkMovementMethod.getInstance());

            addToContainer(contentTV);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Reads the JSON tag set by addButton; a missing tag or a non-Activity context throws and is
     * logged, and nothing opens.
     */
    private void openLink(View view) {
        try {
            JSONObject mObject = (JSONObject) view.getTag();
            UiHelper mHelper = new UiHelper(view.getContext());
            mHelper.openUrl(mObject.optString("openURL"), (Activity) context);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Builds a table inside a HorizontalScrollView, so a wide table can scroll sideways. The
     * holder is added even when there are no headers or rows, which leaves an empty table.
     */
    private void addTable(JSONObject tableObj) {
        try {
            HorizontalScrollView tableHolder = new HorizontalScrollView(context);
            tableHolder.setBackground(AppUtils.getDrawable(context, DrawableIds.tableBackground));

            int padding = SnackbarHelper.dpToPx(context, 2);
            tableHolder.setPaddingRelative(padding, padding, padding, padding);

            ViewGroup.MarginLayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            containerLayoutParams.setMargins(
                    SnackbarHelper.dpToPx(context, 16),
                    SnackbarHelper.dpToPx(context, 8),
                    SnackbarHelper.dpToPx(context, 16),
                    SnackbarHelper.dpToPx(context, 16)
            );

            containerLayoutParams.setMarginStart(SnackbarHelper.dpToPx(context, 16));
            containerLayoutParams.setMarginEnd(SnackbarHelper.dpToPx(context, 16));

            tableHolder.setLayoutParams(containerLayoutParams);
            TableLayout tableLayout = new TableLayout(context);
            tableLayout.setGravity(Gravity.CENTER);
            tableLayout.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            tableHolder.addView(tableLayout);
            tableHolder.setId(View.generateViewId());

            // Stays null without "headers", and then no rows are built. It is assigned before the
            // header cells, so a failure in a header cell still leaves the rows using its length.
            JSONArray headers = null;

            if (tableObj.has("headers")) {
                try {
                    // Columns are stretched only when headers exist.
                    tableLayout.setStretchAllColumns(true);
                    headers = tableObj.getJSONArray("headers");

                    TableRow headerRow = new TableRow(context);
                    tableLayout.setBackgroundResource(ResIdsGroupD.tableHeaderBg);
                    headerRow.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

                    for (int i = 0; i < headers.length(); i++) {
                        CustomTextView headerTV = new CustomTextView(context);
                        headerTV.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                        headerTV.setId(View.generateViewId());

                        int headerPadding = SnackbarHelper.dpToPx(context, 16);
                        headerTV.setPaddingRelative(headerPadding, headerPadding, headerPadding, headerPadding);

                        headerTV.setText(headers.getString(i));
                        headerTV.setTextColor(AppUtils.getColorSafe(context, ResIdsGroupD.tableHeaderTextColor));
                        headerTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                        headerTV.setTypeface(TypefaceUtils.getTypeFace(context, new AppUtils().localizeModuleNames(context, ResourceIds.titleFont)));
                        headerRow.addView(headerTV);
                    }

                    tableLayout.addView(headerRow);
                } catch (JSONException ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            }

            if (tableObj.has("rows")) {
                try {
                    JSONArray rowsArray = tableObj.getJSONArray("rows");
                    for (int i = 0; i < rowsArray.length(); i++) {
                        JSONObject rowObj = rowsArray.getJSONObject(i);
                        TableRow newRow = new TableRow(context);
                        newRow.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                        // Rows alternate colors by index: even rows (0, 2, 4) use tableRowAltBg
                        // and odd rows (1, 3) use tableHeaderBg.
                        if (i % 2 == 0) {
                            newRow.setBackgroundColor(AppUtils.getColorSafe(context, ResIdsGroupD.tableRowAltBg));
                        } else {
                            newRow.setBackgroundColor(AppUtils.getColorSafe(context, ResIdsGroupD.tableHeaderBg));
                        }

                        // Rows are only added when the table has headers
                        if (headers != null) {
                            // The column count comes from the headers, and each cell is looked up
                            // by its column index as a string key. With three headers and a row
                            // {"0": [...], "2": [...]}, columns 0 and 2 get text, column 1 stays
                            // empty, and any extra keys are ignored.
                            for (int j = 0; j < headers.length(); j++) {
                                CustomTextView mTV = new CustomTextView(context);
                                mTV.setLayoutParams(new TableRow.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                                mTV.setId(View.generateViewId());

                                int mPadding = SnackbarHelper.dpToPx(context, 16);
                                mTV.setPaddingRelative(mPadding, mPadding, mPadding, mPadding);

                                mTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                mTV.setTypeface(TypefaceUtils.getTypeFace(context, new AppUtils().localizeModuleNames(context, ResourceIds.bodyFont)));
                                float mLineSpacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(ResIdsGroupE.bodyLineSpacing), context.getResources().getDisplayMetrics());
                                mTV.setLineSpacing(mLineSpacingPx, 1.0f);
                                mTV.setTextColor(AppUtils.getColorSafe(context, ResIdsGroupD.bodyTextColor));

                                if (rowObj.has("" + j)) {
                                    // A value that is not an array throws here, outside the inner
                                    // try, so the outer catch ends all the remaining rows.
                                    JSONArray cellArray = rowObj.getJSONArray("" + j);
                                    // Only a failure inside RichTextBuilder is contained here,
                                    // leaving just this cell empty.
                                    try {
                                        SpannableStringBuilder mText = new RichTextBuilder().build(cellArray, mTV, 2, false, context, adapter, "", null);

                                        mTV.setText(mText, TextView.BufferType.SPANNABLE);
                                        mTV.setMovementMethod(LinkMovementMethod.getInstance());
                                    } catch (Exception ex) {
                                        ExceptionLogger.logThrowable(ex);
                                    }
                                }

                                newRow.addView(mTV);
                            }

                            tableLayout.addView(newRow);
                        }
                    }
                } catch (JSONException ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            }

            addToContainer(tableHolder);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }
}
