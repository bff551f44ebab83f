package app.db.member;

import app.coroutine.VoidResult;

import util.CollectionUtils;

import func.Invokable;

import runtime.NullChecks;
import runtime.LambdaBase;

import java.util.Collection;

import sql.SqlStatement;

final class BindStringListThird extends LambdaBase implements Invokable {
    final String primaryId;
    final Collection ids;

    BindStringListThird(String primaryId, Collection ids) {
        super(1);
        this.primaryId = primaryId;
        this.ids = ids;
    }

    /**
     * Binds primaryId at slot 0, then each id in iteration order; ids [a, b] fill slots 1 and 2,
     * and empty ids bind only slot 0.
     */
    public final void bindArguments(SqlStatement execute) {
        NullChecks.checkNotNullParameter(execute, "$this$execute");
        execute.bindString(0, this.primaryId);
        int i = 0;
        for (Object obj : this.ids) {
            int index = i + 1;
            // Stops the counter from wrapping negative past Integer.MAX_VALUE elements.
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
            }
            execute.bindString(i + 1, (String) obj);
            i = index;
        }
    }

    @Override
    public Object invoke(Object obj) {
        bindArguments((SqlStatement) obj);
        return VoidResult.INSTANCE;
    }
}
