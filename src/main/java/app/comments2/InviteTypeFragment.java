/*
 * Lets the user choose who can see an event, townhall or task by showing invite options whose
 * labels and visible groups depend on the app type. onCreate reads the arguments, which fix
 * appType and an optional preselected inviteType. onViewCreated then binds the views, sets labels
 * for the app type, hides groups, marks the preselected option and wires the clicks. A click on an
 * option passes the clicked view to whichever of three host activity types holds the fragment. The
 * host can call applyInviteType to move the selection indicator.
 */
package app.comments2;

import app.util.TextUtils2;
import app.util.AppUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.main.townhall.TownhallCreateEditActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.ResIdsGroupD;
import app.res.DrawableIds;

public class InviteTypeFragment extends Fragment {

    private View everyoneInviteView;
    private View groupInviteView;
    private View privateInviteView;
    private View eventInviteView;
    private Group eventGroup;
    private Group townhallGroup;
    private Group inviteeGroup;
    private Group taskGroup;
    private View backView;
    private CustomTextView titleText,subtitleText,footerText,hintText;
    /**
     * Set once from the arguments in onCreate and stays null when there is no arguments bundle;
     * every label and visibility branch in onViewCreated switches on it.
     */
    private AppType appType;

    /**
     * The option currently marked; applyInviteType overwrites it on each call with a non-null
     * name.
     */
    private InviteType inviteType;

    /**
     * Constant names must match the "type" argument and the strings given to applyInviteType,
     * because both are converted with valueOf.
     */
    public enum InviteType {
        EVERYONE,
        GROUP,
        PRIVATE,
        CUSTOM,
        BOARD,
    }

    /**
     * Constant names must match the "appType" argument string, which is converted with valueOf.
     */
    public enum AppType {
        EVENT,
        EVENT_NO_INVITEE,
        TOWNHALL,
        TASK,
    }

    private void loadArguments(){
        if(getArguments()!=null){
            // A missing key gives EVENT, but a string that names no constant makes valueOf throw
            // IllegalArgumentException.
            appType = getArguments().containsKey("appType")?AppType.valueOf(getArguments().getString("appType", "EVENT") ):AppType.EVENT;
            // A missing or blank type leaves inviteType null, so onViewCreated marks no option.
            inviteType = getArguments().containsKey("type")&& !TextUtils2.isBlank(getArguments().getString("type")) ?InviteType.valueOf(getArguments().getString("type")):null;
        }
    }

    private void onBackClick(View view){
        // Inside ConnectEventSingleViewActivity the activity's own back handling closes this
        // screen; in any other host the fragment closes itself only when it is the one currently
        // in fragmentContainer.
        if(getActivity()!=null && getActivity() instanceof ConnectEventSingleViewActivity) {
            getActivity().onBackPressed();
        }else if(getActivity()!=null && getActivity().getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer) instanceof InviteTypeFragment){
            // Removes the fragment explicitly and then pops the back stack; both are queued, not
            // run at once.
            getActivity().getSupportFragmentManager().beginTransaction().remove(requireActivity().getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer)).commit();
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void applyGroupVisibility(){
        // Without private-post permission the event and invitee groups are hidden first, before
        // the per-type rules below.
        if(!AppUtils.canCreatePvtPost()) {
            eventGroup.setVisibility(View.GONE);
            inviteeGroup.setVisibility(View.GONE);
            // This runs after the hide above, so for TASK the invitee group is shown again even
            // without permission.
            if(appType.equals(AppType.TASK))
                inviteeGroup.setVisibility(View.VISIBLE);
        }
        // These per-type hides run last, so they win over the permission check; for example,
        // TOWNHALL always ends with eventGroup and townhallGroup gone.
        if(appType.equals(AppType.TOWNHALL)) {
            eventGroup.setVisibility(View.GONE);
            townhallGroup.setVisibility(View.GONE);
        }else if(appType.equals(AppType.TASK)) {
            townhallGroup.setVisibility(View.GONE);
            taskGroup.setVisibility(View.GONE);
        }else if(appType.equals(AppType.EVENT_NO_INVITEE)) {
            inviteeGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read before the view exists, because onViewCreated switches on appType
        // at once.
        loadArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResIdsMain.inviteTypeLayout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomTextView heading = view.findViewById(ResourceIds2.inviteHeading);
        eventInviteView = view.findViewById(ResourceIds2.eventInviteOption);
        groupInviteView = view.findViewById(ResourceIds2.groupInviteOption);
        everyoneInviteView = view.findViewById(ResourceIds2.everyoneInviteOption);
        privateInviteView = view.findViewById(ResourceIds2.privateInviteOption);
        eventGroup = view.findViewById(ResourceIds2.eventGroup);
        townhallGroup = view.findViewById(ResourceIds2.townhallGroup);
        inviteeGroup = view.findViewById(ResourceIds2.inviteeGroup);
        taskGroup = view.findViewById(ResourceIds2.taskGroup);
        backView = view.findViewById(ResourceIds2.backButton);
        titleText = view.findViewById(ResourceIds2.titleText);
        subtitleText = view.findViewById(ResourceIds2.subtitleText);
        footerText = view.findViewById(ResourceIds2.footerText);
        hintText = view.findViewById(ResourceIds2.hintText);
        ImageView townhallIcon = view.findViewById(ResourceIds2.townhallIcon);
        CustomTextView householdFooterInvite = view.findViewById(ResourceIds2.householdFooterInvite);
        CustomTextView topHouseholdHintView = view.findViewById(ResourceIds2.topHouseholdHintView);
        // Looks up the same id as privateInviteView, so the BOARD tag set for TASK lands on that
        // option view, which onInviteClick later passes to the host.
        View topHouseholdInviteMainView = view.findViewById(ResourceIds2.privateInviteOption);
        CustomTextView topHouseholdHeader = view.findViewById(ResourceIds2.topHouseholdHeader);
        // EVENT changes only the heading and keeps the layout's default option labels; the other
        // types relabel options with localized strings.
        switch (appType){
            case EVENT:
                heading.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.eventInviteHeading));
                break;
            case EVENT_NO_INVITEE:

                heading.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.eventNoInviteeHeading));
                titleText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.eventNoInviteeEveryoneLabel));
                subtitleText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.eventNoInviteeGroupLabel));
                break;
            case TOWNHALL:

                heading.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhallInviteHeading));
                topHouseholdHeader.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhallHeaderLabel));
                topHouseholdHintView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhallHintLabel));
                hintText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhallCustomLabel));
                break;
            case TASK:
                heading.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.taskInviteHeading));
                householdFooterInvite.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.taskFooterLabel));
                footerText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.taskPrivateLabel));
                hintText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.taskCustomLabel));
                topHouseholdHintView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.taskBoardHintLabel));
                // The tag is set on the clicked view itself, so the host's setInviteType can read
                // it from that view.
                topHouseholdInviteMainView.setTag("BOARD");
                townhallIcon.setImageResource(DrawableIds.boardIcon);
                break;
        }
        // Visibility is applied after the labels, and a preselection is marked only when the
        // arguments named a type.
        applyGroupVisibility();
        if(inviteType!=null){
            applyInviteType(inviteType.name());
        }

        setClickListeners();
    }

    void onInviteClick(View view){
        // getContext is the host activity, and it is checked against three types; in any other
        // host a click does nothing.
        if (getContext() instanceof ConnectSingleTaskActivity) {
            ((ConnectSingleTaskActivity) getContext()).setInviteType(view);
        } else if (getContext() instanceof ConnectEventSingleViewActivity) {
            ((ConnectEventSingleViewActivity) getContext()).setInviteType(view);
        } else if (getContext() instanceof TownhallCreateEditActivity) {
            ((TownhallCreateEditActivity) getContext()).setInviteType(view);
        }

    }

    /**
     * Back is handled on its own; the four option views all share onInviteClick and differ only in
     * the view that is passed.
     */
    void setClickListeners(){
        backView.setOnClickListener(this::onBackClick);
        everyoneInviteView.setOnClickListener(this::onInviteClick);
        privateInviteView.setOnClickListener(this::onInviteClick);
        groupInviteView.setOnClickListener(this::onInviteClick);
        eventInviteView.setOnClickListener(this::onInviteClick);
    }


    // Shows the tinted selection indicator next to the option of the given invite type
    public void applyInviteType(String typee)
    {
        // A null name leaves both the indicator and inviteType unchanged.
        if(typee!=null)
        {
            // One drawable is tinted per call, and only one of the four texts receives it.
            Drawable arrowDrawable=getResources().getDrawable(DrawableIds.selectionIndicator);
            // The name must match a constant exactly, or valueOf throws.
            inviteType = InviteType.valueOf(typee);
            // Each case clears the end drawable on the other three texts, so at most one is
            // marked; for example, GROUP puts the arrow on subtitleText only.
            switch (inviteType){

                case EVERYONE:
                    titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, AppUtils.tintWithColor(arrowDrawable, AppUtils.getColorHex(requireContext(), ResIdsGroupD.selectionTint)),null);
                    subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    footerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    hintText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    break;

                case PRIVATE:
                    titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    footerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, AppUtils.tintWithColor(arrowDrawable, AppUtils.getColorHex(requireContext(), ResIdsGroupD.selectionTint)),null);
                    hintText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    break;

                case GROUP:
                    titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, AppUtils.tintWithColor(arrowDrawable, AppUtils.getColorHex(requireContext(), ResIdsGroupD.selectionTint)),null);
                    footerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    hintText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    break;
                // CUSTOM and BOARD both mark hintText, the option that TASK relabels with its
                // custom label.
                case CUSTOM:
                case BOARD:
                    hintText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, AppUtils.tintWithColor(arrowDrawable, AppUtils.getColorHex(requireContext(), ResIdsGroupD.selectionTint)),null);
                    titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    footerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, null,null);
                    break;
            }

        }

    }

}
