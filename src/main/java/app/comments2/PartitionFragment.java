package app.comments2;

import kotlin.Lazy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Reflection;

import app.partition2.PartitionViewModel;
import app.partition2.SettingsScope;

public abstract class PartitionFragment extends Fragment {

    private String partitionId;
    private SettingsScope type;
    private boolean active;
    private final Lazy viewModelLazy;
    private final String idKey;


    public PartitionFragment(String partitionId, SettingsScope type) {
        this.partitionId = partitionId;
        this.type = type;
        active = true;
        // The view model is shared with the hosting activity
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PartitionViewModel.class), new ActivityStoreProvider(this), new ActivityCreationExtras(null, this), new ActivityFactoryProvider(this));
        this.idKey = type == SettingsScope.CHANNEL_SETTINGS ? "channelId" : "partitionId";
        // Kept in the arguments: a page the system rebuilds (rotation, process restore) gets no id
        // or scope from its subclass's no-argument constructor and takes them back in onCreate.
        if (partitionId != null) {
            Bundle args = new Bundle();
            args.putString("partitionId", partitionId);
            args.putSerializable("settingsScope", type);
            setArguments(args);
        }


    }

    public final String getPartitionId() {
        return partitionId;
    }

    public final SettingsScope getType() {
        return type;
    }

    public final PartitionViewModel getViewModel() {
        return (PartitionViewModel) viewModelLazy.getValue();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (partitionId == null && getArguments() != null) {
            partitionId = getArguments().getString("partitionId");
            type = (SettingsScope) getArguments().getSerializable("settingsScope");
        }
        getViewModel().setPartitionId(partitionId);
        getViewModel().setPartitionType(type);
    }

}
