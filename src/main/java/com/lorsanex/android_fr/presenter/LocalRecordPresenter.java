/*
 * Keeps a list of saved records for the view, read from DataStoreManager's store under kind 1.
 * addRecord, removeRecord and clearRecords each change the store and then call reloadRecords.
 * reloadRecords reads the records back, reverses their order and refills the same list object,
 * then calls notifyDataChanged. The store is the source of truth and records is only a copy
 * refreshed after each change.
 */
package com.lorsanex.android_fr.presenter;

import com.jalviren.gen.entity.SearchHistoryEntity;
import com.lorsanex.android_fr.base.BasePresenter;
import com.lorsanex.android_fr.api.SettingsApi;
import com.lorsanex.android_fr.utils.DataStoreManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalRecordPresenter extends BasePresenter<LocalRecordPresenter.LocalRecordView> {
    /**
     * Refilled in place rather than replaced, so a caller holding the list from getRecords sees
     * each reload.
     */
    List<SearchHistoryEntity> records = new ArrayList<>();

    /**
     * The view is notified with no null check, so each public method here needs a live view.
     */
    private void reloadRecords() {
        // newest records first
        List<SearchHistoryEntity> list = DataStoreManager.store.getInstance().loadRecords(1);
        Collections.reverse(list);
        records.clear();
        records.addAll(list);
        view.notifyDataChanged();
    }

    public void addRecord(String record) {
        // Uses kind 1, the same kind that reloadRecords loads and clearRecords clears, so a new
        // record shows up on the next reload.
        DataStoreManager.store.getInstance().addRecord(record,1);
        reloadRecords();
    }

    /**
     * Takes no kind argument and removes by the entity itself, then reloads so the view drops it.
     */
    public void removeRecord(SearchHistoryEntity record) {
        DataStoreManager.store.getInstance().removeRecord(record);
        reloadRecords();
    }

    public void clearRecords() {
        DataStoreManager.store.getInstance().clearRecords(1);
        reloadRecords();
    }

    public List<SearchHistoryEntity> getRecords() {
        return records;
    }

    /**
     * Re-reads the store without changing it.
     */
    public void refresh() {
        reloadRecords();
    }

    private SettingsApi localModel = new SettingsApi(disposables);

    public LocalRecordPresenter(LocalRecordView view) {
        super(view);

    }

    public interface LocalRecordView {
        void refreshList();

        void notifyDataChanged();
    }

}
