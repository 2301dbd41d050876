// Stands in for androidx.room.guava.GuavaRoom of androidx.room:room-guava 2.7 (not served): runs a DAO query
// on the database's query executor and hands its result or exception over as a ListenableFuture.
package androidx.room.guava;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import kotlin.jvm.functions.Function1;

public final class GuavaRoom {

    private GuavaRoom() {
    }

    public static <T> ListenableFuture<T> createListenableFuture(RoomDatabase db, boolean isReadOnly,
            boolean inTransaction, Function1<? super SQLiteConnection, ? extends T> block) {
        ListenableFutureTask<T> task = ListenableFutureTask.create(
                () -> DBUtil.performBlocking(db, isReadOnly, inTransaction, block));
        db.getQueryExecutor().execute(task);
        return task;
    }
}
