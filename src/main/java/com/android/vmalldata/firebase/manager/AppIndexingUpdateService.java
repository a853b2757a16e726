/*
 * Rebuilds the app's on-device search index in the background. enqueueIndexing posts an empty
 * Intent to this JobIntentService, and onHandleWork then turns each entry from
 * AppIndexHelper.getEntries into a note document and submits them all in one FirebaseAppIndex
 * update.
 */
package com.android.vmalldata.firebase.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.DigitalDocumentBuilder;
import com.google.firebase.appindexing.builders.Indexables;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountInfo;
import app.core.AppIndexHelper;

/**
 * An {@link JobIntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AppIndexingUpdateService extends JobIntentService {

    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 4096;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueIndexing(Context context) {
        // The intent carries no extras; the work reads everything it needs from AppIndexHelper.
        Intent intent = new Intent();
        enqueueWork(context, AppIndexingUpdateService.class, JOB_ID, intent);
    }

    @Override
    public final void onHandleWork(@NonNull
                                        Intent intent) {

        List<AccountInfo> allEntrys = AppIndexHelper.getEntries();
        List<Indexable> appIndexs = new ArrayList<>();
        // Null entries are skipped, but every other entry yields a document, even one with no
        // fields set.
        for (AccountInfo info : allEntrys) {
            if (info == null) continue;

            DigitalDocumentBuilder indexingBuilder = Indexables.noteDigitalDocumentBuilder();

            // Name and text are set together, and only when accountId is non-null; the URL is set
            // separately, only for a non-empty nickname.
            if (info.accountId != null) {
                indexingBuilder
                        .setName(info.accountId)
                        .setText(info.userName);
            }
            if (!TextUtils.isEmpty(info.nickname)) {
                indexingBuilder.setUrl(info.nickname);
            }

            appIndexs.add(indexingBuilder.build());
        }

        // With no documents, the update call is skipped entirely.
        if (appIndexs.size() > 0) {
            Indexable[] allIndexs = appIndexs.toArray(new Indexable[appIndexs.size()]);
            FirebaseAppIndex.getInstance().update(allIndexs);
        }
    }
}
