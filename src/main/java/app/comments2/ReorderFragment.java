/*
 * Shows a list taken from the host activity, which is a StatusActivity or a ConversationActivity,
 * and lets the user reorder it by dragging. When done is pressed, the new order goes back to the
 * host. onCreateView finds the done button and RecyclerView. onActivityCreated then reads the
 * host's items, builds the list through setupList (which attaches the drag helper) and wires the
 * done button. Each drag swaps entries of the items field in place, and that field is what
 * updateList receives. closeAndReturn tells the host the screen is closing, then removes the
 * fragment and pops the back stack.
 */
package app.comments2;

import app.util.ExceptionLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;

import java.util.ArrayList;
import java.util.Collections;

import adapter.ImageStripAdapter;

import app.res.DimenIds;
import app.res.ResIdsMain;
import app.res.ResourceIds2;

public class ReorderFragment extends Fragment{
    RecyclerView recyclerView;
    /**
     * Holds the current on-screen order, because onMove swaps its entries directly. The done
     * button hands this same field to the host.
     */
    ArrayList items;
    ImageStripAdapter adapter;
    private LinearLayoutManager layoutManager;
    TextView doneButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(ResourceIds2.fragment_reorder, container, false);
            try {
                doneButton = view.findViewById(ResIdsMain.done_button);
                recyclerView = view.findViewById(ResIdsMain.reorder_list);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

            return view;
        } catch (Exception e) {
          ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    public void setupList() {
        try {
            // A null or empty list leaves the RecyclerView with no layout manager, no adapter and
            // no drag helper.
            if (items != null && items.size() > 0) {
                layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);

                recyclerView.setLayoutManager(layoutManager);
                attachDragHelper();

                adapter = new ImageStripAdapter(items, getActivity().getApplicationContext());
                recyclerView.setAdapter(adapter);

            }
        } catch (Exception e) {
          ExceptionLogger.logThrowable(e);
        }
    }

    public void attachDragHelper() {
        ItemTouchHelper.Callback dragHelper = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                try {
                    // In ItemTouchHelper terms, drag flags 3 are UP|DOWN and swipe flags 48 are
                    // START|END. isItemViewSwipeEnabled returns false, so only vertical drags ever
                    // start.
                    return ItemTouchHelper.Callback.makeMovementFlags(3, 48);
                } catch (Exception e) {
                  ExceptionLogger.logThrowable(e);
                }
                // Reached only after an exception, and 0 permits no movement for that row.
                return 0;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                try {
                    int fromPosition = viewHolder.getBindingAdapterPosition();
                    int toPosition = target.getBindingAdapterPosition();

                    // Moving one step at a time shifts the rows in between. Dragging from 1 to 4
                    // swaps (1,2), (2,3) and (3,4), so the dragged item lands at 4 and the old
                    // items 2 to 4 each move up one. Dragging from 4 to 1 swaps (4,3), (3,2) and
                    // (2,1).
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(items, i, i + 1);
                        }
                    } else {

                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(items, i, i - 1);
                        }
                    }

                        // This matches the shift done by the swaps, so the adapter animates a
                        // single move instead of rebinding every row.
                        adapter.notifyItemMoved(fromPosition, toPosition);
                } catch (Exception e) {
                  ExceptionLogger.logThrowable(e);
                }
                // Returns true even when an exception was logged, and ItemTouchHelper treats true
                // as a completed move.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };

        try {
            ItemTouchHelper touchHelper = new ItemTouchHelper(dragHelper);
            touchHelper.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
          ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Any other host leaves items null, so setupList builds nothing and done passes
            // nothing back.
            if (getActivity() instanceof StatusActivity) {

                items = ((StatusActivity)getActivity()).getItems();



            } else if (getActivity() instanceof ConversationActivity) {

                items = ((ConversationActivity)getActivity()).getItems();

            }

            setupList();

            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (getActivity() instanceof StatusActivity) {
                            ((StatusActivity)getActivity()).updateList(items);

                        } else if (getActivity() instanceof ConversationActivity) {
                            ((ConversationActivity) getActivity()).updateList(items);
                        }

                        // Runs after updateList, so the host already holds the new order when
                        // highlightBackground or onReorderClose is called.
                        closeAndReturn();
                    } catch (Exception e) {
                      ExceptionLogger.logThrowable(e);
                    }
                }
            });
        } catch (Exception e) {
          ExceptionLogger.logThrowable(e);
        }
    }

    public void closeAndReturn() {
        try {
            if (getActivity() instanceof StatusActivity) {
                ((StatusActivity)getActivity()).highlightBackground();
            } else if (getActivity() instanceof ConversationActivity) {
                ((ConversationActivity)getActivity()).onReorderClose();
            }
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(DimenIds.fragment_transition, DimenIds.fragment_transition);
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();
            // Besides the explicit remove, this also pops the top back-stack entry. Both the
            // commit and the pop are queued and run asynchronously.
            fragmentManager.popBackStack();
        } catch (Exception e) {
          ExceptionLogger.logThrowable(e);
        }
    }
}
