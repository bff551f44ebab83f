/*
 * Binds a user-report list item from one ReportEntityModel variable, user. The constructor maps
 * eight slots into the base class, looks up two more image views by id, clears tags and schedules
 * a pass. setUser stores the model and sets bit 0x1; executeBindings reads the model with a null
 * check at each step, builds the bolded description, decides which views show, and sets texts,
 * visibilities and the two user images.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;

import com.zoho.zohopulse.R;
import app.stream.BindingAdapters;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import report.ReportEntityModel;

public class UserDetailBinding extends UserItemBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.widget.ImageView reportIcon;
    public final android.widget.ImageView userLogoImage;

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout contentLayout;
    // pending-change bits, all set until the first binding
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        // Only two ids are mapped, to slots 6 and 7; the other slots come from the root and the
        // tagged views.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.adapter_space,6);
        viewsWithIds.put(R.id.avatar_image,7);
    }


    public UserDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private UserDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Space) bindings[6]
                , (CustomTextView) bindings[7]
                , (CustomTextView) bindings[3]
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[5]
                , (CircularImageView) bindings[4]
                , (CircularImageView) bindings[1]
        );
        // These are found directly in the root rather than through mapBindings; the root must
        // contain both ids, or the setTag calls below throw a NullPointerException.
        this.reportIcon = root.findViewById(com.zoho.zohopulse.R.id.reportIcon);
        this.userLogoImage = root.findViewById(com.zoho.zohopulse.R.id.userLogoImage);

        // Slot 0 is the root layout, which this class keeps privately and does not pass to the
        // base.
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.descText.setTag(null);
        this.reportIcon.setTag(null);
        this.userLogoImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (0x2) is the full-refresh bit; together with setUser's 0x1 it makes up mask
            // 0x3, the only mask that gates view writes.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock lets a setUser call made during this pass count
        // toward the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null user, or a null nested model, makes the values read from it null; nothing is
        // dereferenced without a check first.
        ReportEntityModel user = mUser;
        java.lang.Boolean userHasCustomImg;
        boolean reportUser;
        java.lang.String reportedUserId;
        java.lang.String reportedUserName;
        int reportedUserVisibility;
        boolean hasContent;
        Spanned descriptionText;
        java.lang.String formattedTime;
        java.lang.String userId;
        if((dirtyFlags & 0x3L) != 0) {
            UserDetailsMainModel userDetails;
            java.lang.String type;
            UserDetailsMainModel userReportedDetails;
            java.lang.String content;
            if(user != null) {
                userDetails = user.getUserDetails();
                type = user.getType();
                formattedTime = user.getFormattedTime();
                content = user.getContent();
                userReportedDetails = user.getUserReportedDetails();
            } else {
                userReportedDetails = null;
                content = null;
                userDetails = null;
                type = null;
                formattedTime = null;
            }
            if(userDetails != null) {
                userId = userDetails.getId();
                userHasCustomImg = userDetails.getHasCustomImg();
            } else {
                userHasCustomImg = null;
                userId = null;
            }
            if(type != null) {
                // Only the exact type string REPORT_USER switches to the reported-user layout; a
                // null type counts as not a report.
                reportUser = type.equals("REPORT_USER");
            } else {
                reportUser = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(reportUser) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // An empty content string makes hasContent false, which hides the description further
            // down.
            boolean contentEmpty = content != null ? content.isEmpty() : false;
            // read ("<b>") + (titleText.getResources().getString(R.string.Description)) + (": </b>") + (user.content)
            java.lang.String descriptionHtml = "<b>" + titleText.getResources().getString(R.string.Description) + ": </b>" + content;
            if(userReportedDetails != null) {
                reportedUserId = userReportedDetails.getId();
                reportedUserName = userReportedDetails.getName();
            } else {
                reportedUserName = null;
                reportedUserId = null;
            }
            // Example: type REPORT_USER gives VISIBLE for the reported name and the report icon,
            // and any other type gives GONE.
            reportedUserVisibility = reportUser ? android.view.View.VISIBLE : android.view.View.GONE;
            hasContent = !contentEmpty;
            descriptionText = Html.fromHtml(descriptionHtml);
            if ((dirtyFlags & 0x3L) != 0) {
                if(hasContent) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            reportedUserName = null;
            hasContent = false;
            descriptionText = null;
            reportedUserId = null;
            reportedUserVisibility = 0;
            reportUser = false;
            formattedTime = null;
            userHasCustomImg = null;
            userId = null;
        }
        boolean showDescription;
        // Bit 0x8 marks hasContent, so reportUser is read here only when there is content; with
        // the check below, the result is hasContent and not a report.
        if ((dirtyFlags & 0x8L) != 0) {
            showDescription = !reportUser;
        } else {
            showDescription = false;
        }
        int descriptionVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            if (!hasContent) {
                showDescription = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(showDescription) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: content Hello with type REPORT_USER gives GONE, the same content with
            // another type gives VISIBLE, and an empty content gives GONE either way.
            descriptionVisibility = showDescription ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            descriptionVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            TextViewBindingAdapter.setText(this.titleText, descriptionText);
            // titleText shows the description rather than a title, descText shows the reported
            // user's name, and dateText shows the formatted time.
            this.titleText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.dateText, formattedTime);
            TextViewBindingAdapter.setText(this.descText, reportedUserName);
            this.descText.setVisibility(reportedUserVisibility);
            // The report icon shares the reported name's visibility, and both images get their
            // user ids through loadUserImage.
            this.reportIcon.setVisibility(reportedUserVisibility);
            app.bindings.CommonBindingAdapters.loadUserImage(this.reportIcon, reportedUserId);
            app.bindings.CommonBindingAdapters.loadUserImage(this.userLogoImage, userId);
        }
    }

    @Override
    public void setUser(ReportEntityModel user) {
        this.mUser = user;
        synchronized(this) {
            // Bit 0x1 lies inside mask 0x3, so any new user, even the same object, recomputes and
            // rewrites every bound view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
