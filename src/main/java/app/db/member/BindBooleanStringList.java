package app.db.member;

import app.coroutine.VoidResult;

import util.CollectionUtils;

import func.Invokable;

import runtime.NullChecks;
import runtime.LambdaBase;

import java.util.Collection;

import sql.SqlStatement;

final class BindBooleanStringList extends LambdaBase implements Invokable {
    final boolean flag;
    final String first;
    final Collection ids;

    BindBooleanStringList(boolean flag, String first, Collection ids) {
        super(1);
        this.flag = flag;
        this.first = first;
        this.ids = ids;
    }

    /**
     * Slot 0 holds flag, slot 1 holds first, and ids start at slot 2, so three ids fill slots 2, 3
     * and 4.
     */
    public final void bindArguments(SqlStatement execute) {
        NullChecks.checkNotNullParameter(execute, "$this$execute");
        execute.bindBoolean(0, Boolean.valueOf(this.flag));
        execute.bindString(1, this.first);
        int i = 0;
        for (Object obj : this.ids) {
            int index = i + 1;
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
            }
            // Each element is cast to String, so a non-String id throws ClassCastException.
            execute.bindString(i + 2, (String) obj);
            i = index;
        }
    }

    @Override
    public Object invoke(Object obj) {
        bindArguments((SqlStatement) obj);
        return VoidResult.INSTANCE;
    }
}
