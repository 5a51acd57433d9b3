package com.torravik.main;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the SDK init report once, then marks init done; initState is set to 1 on every path that
 * does not throw.
 */
final class InitTask implements Runnable {

    private JuZiData juziData;

    InitTask(JuZiData juziData) {
        this.juziData = juziData;
    }

    @Override
    public final void run() {
        // The collector runs only when getNetTypeCode() returns 1 (wifi); other network types skip
        // collection.
        if (JuZiData.ji.getNetTypeCode() == 1) {

            if (juziData.dataCollector != null) {
                JuZiData.sendCollected(juziData, juziData.dataCollector.collect());
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("nettype", JuZiData.ji.getNetTypeCode());
            json.put("adtime", JuZiData.ji.getAppTime());
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // The init report is sent before any error report, so "jz_init" always precedes "jz_err".
        JuZiData.sendReport(juziData, JuZiData.toReport(juziData, json), "jz_init");
        if (juziData.errorReportEnabled) {
            ContextInfoReader reader = new ContextInfoReader(JuZiData.context);
            String errorContent = reader.read();
            // With no stored error content the "jz_err" report is skipped, but init is still
            // marked done.
            if (errorContent == null) {
                JuZiData.initState.set(1);
                return;
            }
            JSONObject errorJson = new JSONObject();
            try {
                errorJson.put("nettype", JuZiData.ji.getNetTypeCode());
                errorJson.put("adtime", JuZiData.ji.getAppTime());
                errorJson.put("content", errorContent);
            } catch (JSONException e) {

                e.printStackTrace();
            }

            JuZiData.sendReport(juziData, JuZiData.toReport(juziData, errorJson), "jz_err");
        }
        JuZiData.initState.set(1);
    }
}
