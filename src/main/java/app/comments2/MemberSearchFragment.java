/*
 * Shows a read-only list of members passed in through the fragment arguments, with a title picked
 * from an action type argument and an empty state when the list has no entries. onCreateView binds
 * the views and sets up a vertical RecyclerView. The framework calls onActivityCreated after that,
 * and it fills the title and the list and wires the back button. Failures in each step are logged
 * instead of thrown, so a partly set-up screen can still appear.
 */
package app.comments2;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.DimenIds;
import app.res.DrawableIds;

import adapter.PartitionListAdapter;

public class MemberSearchFragment extends Fragment {

    ImageView backButton;
    /**
     * Raw list taken from the "searchMemberList" argument and kept after it is shown.
     */
    ArrayList memberList;
    RecyclerView membersRecyclerView;
    PartitionListAdapter memberAdapter;
    TextView titleText;
    LinearLayout emptyView,loadingView;
    CustomTextView emptyText;
    ImageView emptyImage;

    /**
     * Hides the loading view in both branches. A null list and an empty list both show the empty
     * view, and each call with entries installs a new adapter that replaces the old one.
     */
    private void showMembers(ArrayList memberList)
    {
        try {
            loadingView.setVisibility(View.GONE);
            if (memberList != null && memberList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                memberAdapter = new PartitionListAdapter(getActivity(), ResIdsMain.memberListItemLayout, memberList, false);
                membersRecyclerView.setAdapter(memberAdapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Called from onCreateView, so the empty-state text and image are set once and showMembers
     * only toggles visibility.
     */
    public void initEmptyState(View view) {
        emptyView = view.findViewById(ResourceIds2.emptyView);
        emptyText = view.findViewById(ResourceIds2.emptyText);
        emptyImage = view.findViewById(ResourceIds2.emptyImage);
        emptyText.setText(new AppUtils().localizeModuleNames(requireContext(),ResourceIds.noMembersText));
        emptyImage.setImageResource(DrawableIds.emptyStateImage);
    }
    public void closeFragment()
    {
        try
        {
            FragmentManager fragmentManager;
            fragmentManager = getActivity().getSupportFragmentManager();
            // Uses the same animation for enter and exit, removes this fragment, then pops the
            // back stack; if getActivity is null the exception is caught and logged.
            fragmentManager.beginTransaction().setCustomAnimations(DimenIds.closeAnimation, DimenIds.closeAnimation).remove(this).commit();
            fragmentManager.popBackStack();
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }

    //Step-2 : Called when the fragment's activity has been created,this is where you can perform any initialization that requires access to the Activity or its views.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try
        {
            // The argument is compared without regard to case against localized strings, so it
            // must hold that localized text. For a secondary match the title becomes the same
            // localized text in lower case. A null or unmatched value keeps the layout's title.
            String actionType=getArguments().getString("action_type");
            if(actionType!=null && actionType.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(),ResourceIds.primaryActionType)))
            {
                titleText.setText(new AppUtils().localizeModuleNames(requireContext(),ResourceIds.primaryActionTitle));
            }
            else if(actionType!=null && actionType.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(),ResourceIds.secondaryActionType)))
            {
                titleText.setText(new AppUtils().localizeModuleNames(requireContext(),ResourceIds.secondaryActionType).toLowerCase());
            }
            // A separate try, so a failure reading or showing the list is logged and the back
            // button is still wired afterwards.
            try
            {
                memberList=getArguments().getParcelableArrayList("searchMemberList");
                showMembers(memberList);
            }
            catch(Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        closeFragment();
                    }
                    catch (Exception e)
                    {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
    }
    //Step-1 : Instantiate a view and its all children.
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        try
        {
            View view=inflater.inflate(ResIdsMain.memberSearchLayout, container, false);
            // An inner try, so a failed lookup is logged but the inflated view is still returned.
            try
            {
                backButton=(ImageView)view.findViewById(ResourceIds2.backButton);
                titleText=(TextView)view.findViewById(ResourceIds2.memberSearchTitle);
                membersRecyclerView=(RecyclerView)view.findViewById(ResourceIds2.membersRecyclerView);
                loadingView=(LinearLayout)view.findViewById(ResourceIds2.loadingView);
                initEmptyState(view);
                LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
                membersRecyclerView.setLayoutManager(layoutManager);
            }
            catch(Exception e)
            {
                ExceptionLogger.logThrowable(e);
            }

            return view;
        }
        catch (Exception e)
        {
            ExceptionLogger.logThrowable(e);
        }
        // Reached only when inflation itself throws.
        return null;
    }
}
