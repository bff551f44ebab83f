/*
 * Imitates how the system recreates fragments. Each fragment's arguments are written to a Parcel
 * and read back, the fragment is created by FragmentFactory from its class name alone, and the
 * restored bundle is set as its arguments. The single test feeds the helper the arguments that
 * each fragment's own constructor or newInstance/create factory produced, so an argument that
 * cannot be parcelled, or a class that FragmentFactory cannot instantiate, fails the test. For
 * several fragments the test then reads a value back, through a getter or the arguments, to show
 * that it survived.
 */
package com.zoho.zohopulse;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import app.actionsheet.ActionSheetFragment;
import app.article.WebTabFragment;
import app.boardlist.BoardListFragment;
import app.badges2.BadgeFeedFragment;
import app.comments2.ModuleSettingsFragment;
import app.comments2.PartitionMembersFragment;
import app.comments2.PartitionMembersFragment2;
import app.comments2.PartitionMembersFragment3;
import app.comments2.PartitionSettingsFragment;
import app.language.LanguageDialog;
import app.report.list.ReportListFragment;
import audioRecord.AudioRecordBottomSheet;
import app.partition2.SettingsScope;
import app.board.model.DependencyTaskModel;
import app.tasks.dependency.AddTaskDependencyFragment;
import app.tasks.dependency.DependencyListFragment;
import app.tasks.dependency.DependencyViewModel;
import app.tasks.dependency.TaskDependencySearchFragment;
import com.zoho.zohopulse.main.model.BoardModel;
import com.zoho.zohopulse.main.model.WebtabModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.main.tasks.timelog.ui.UserSelectionListFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * When the screen turns or the process comes back, the system rebuilds each shown fragment from its class (its
 * no-argument constructor, FragmentFactory) and its saved arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class RebuiltFragmentsTest {

    /** The fragment of the type as the system rebuilds it, its arguments read back from a parcel. */
    private static Fragment rebuilt(Class<? extends Fragment> type, Bundle arguments) {
        // Parcel.obtain takes a parcel from a shared pool; the recycle below returns it, so the
        // parcel must not be touched after that.
        Parcel saved = Parcel.obtain();
        saved.writeBundle(arguments);
        // Writing leaves the position at the end of the data; without rewinding to 0, readBundle
        // would start reading past what was written.
        saved.setDataPosition(0);
        // FragmentFactory creates the fragment by reflection through its no-argument constructor,
        // so nothing from the instance that produced the arguments carries over except the
        // arguments themselves.
        Fragment fragment = new FragmentFactory().instantiate(RebuiltFragmentsTest.class.getClassLoader(), type.getName());
        // readBundle gives the bundle this class loader, so the app's Parcelable and Serializable
        // values can be resolved when they are read.
        fragment.setArguments(saved.readBundle(RebuiltFragmentsTest.class.getClassLoader()));
        saved.recycle();
        return fragment;
    }

    @Test
    public void everyFragmentWithArgumentsIsRebuilt() {
        Bundle report = new Bundle();
        report.putString("itemId", "101");
        report.putString("type", "POST");
        // The action-sheet arguments are built by hand as item id and type strings; the result is
        // not checked, so this line only proves that the rebuild does not throw.
        rebuilt(ActionSheetFragment.class, report);
        rebuilt(WebTabFragment.class, WebTabFragment.Companion.newInstance(new WebtabModel()).getArguments());
        BoardListFragment boards = new BoardListFragment("userPartitionsWithCategory", new ArrayList<>(List.of(new BoardModel())));
        // The rebuilt fragment holds nothing but its arguments, so the list type the constructor
        // was given must be stored there for the getter to return it.
        assertEquals("userPartitionsWithCategory", ((BoardListFragment) rebuilt(BoardListFragment.class, boards.getArguments())).getListType());
        PartitionSettingsFragment settings = new PartitionSettingsFragment("g1", SettingsScope.GROUP_SETTINGS);
        settings.setAllowPrivate(true);
        // The allowPrivate flag is set after construction and must still survive the rebuild, so
        // the setter has to write through to the arguments.
        assertEquals(true, ((PartitionSettingsFragment) rebuilt(PartitionSettingsFragment.class, settings.getArguments())).getAllowPrivate());
        rebuilt(ModuleSettingsFragment.class, ModuleSettingsFragment.Companion.newInstance("b1", SettingsScope.BOARD_SETTINGS).getArguments());
        rebuilt(PartitionMembersFragment.class, PartitionMembersFragment.Companion.newInstance("g1", SettingsScope.GROUP_SETTINGS).getArguments());
        assertEquals(true, ((PartitionMembersFragment2) rebuilt(PartitionMembersFragment2.class, PartitionMembersFragment2.Companion.newInstance("g1", true, SettingsScope.GROUP_SETTINGS).getArguments())).getCanEdit());
        rebuilt(PartitionMembersFragment3.class, PartitionMembersFragment3.Companion.create("m1", SettingsScope.MANUAL_SETTINGS).getArguments());
        rebuilt(BadgeFeedFragment.class, new BadgeFeedFragment("achievedBadges").getArguments());
        // Empty bundles cover fragments that take no arguments but must still be creatable from
        // their class alone.
        rebuilt(LanguageDialog.class, new Bundle());
        rebuilt(ReportListFragment.class, new Bundle());
        // The recording callback given to the constructor is an empty lambda; only the arguments
        // the constructor produced go through the parcel.
        rebuilt(AudioRecordBottomSheet.class, new AudioRecordBottomSheet((path, done) -> { }, true).getArguments());
        Fragment addDependency = rebuilt(AddTaskDependencyFragment.class, AddTaskDependencyFragment.Companion.newInstance("t1", DependencyViewModel.DependantType.SUCCESSOR).getArguments());
        // The dependant type travels as a Serializable under "dependantType" and must come back as
        // the same enum constant.
        assertEquals(DependencyViewModel.DependantType.SUCCESSOR, addDependency.requireArguments().getSerializable("dependantType"));
        TaskDependencySearchFragment search = (TaskDependencySearchFragment) rebuilt(TaskDependencySearchFragment.class,
                TaskDependencySearchFragment.Companion.newInstance(new ArrayList<>(List.of(new DependencyTaskModel())), "successor", "t1").getArguments());
        // One DependencyTaskModel goes in, so the rebuilt search fragment's list must hold exactly
        // one.
        assertEquals(1, search.getTasksList().size());
        Fragment dependencies = rebuilt(DependencyListFragment.class, DependencyListFragment.Companion.newInstance(new ArrayList<>(List.of(new DependencyTaskModel())), "successor", "t1").getArguments());
        assertEquals("successor", dependencies.requireArguments().getString("listType"));
        UserDetailsMainModel user = new UserDetailsMainModel();
        user.setId("u1");
        Fragment users = rebuilt(UserSelectionListFragment.class, UserSelectionListFragment.Companion.newInstance(new ArrayList<>(List.of(user)), "u1", null).getArguments());
        // The single user goes in as a parcelable list under "membersList"; a size of 1 after the
        // round trip shows that the model survived parcelling.
        assertEquals(1, users.requireArguments().getParcelableArrayList("membersList").size());
    }
}
