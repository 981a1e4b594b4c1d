/*
 * Reads a reply whose first array element is an object carrying two arrays, rankProgress and
 * attendance, into two separate lists of entities. Each entity fills itself through its own
 * loadJson, and the getters hand out those lists.
 */
package com.solridor.studentapp.service.response;

import com.solridor.android.service.response.BaseResponse;
import com.solridor.android.utilities.JsonUtility;
import com.solridor.studentapp.entity.AttendanceEntity;
import com.solridor.studentapp.entity.RankProgressEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw BaseResponse, and loadJson never touches the inherited list, so results live
 * only in the two fields below.
 */
public class AttendanceReponse extends BaseResponse {

    private List<RankProgressEntity> rankProgress;
    private List<AttendanceEntity> attendance;

    public AttendanceReponse() {

    }

    public List<RankProgressEntity> getRankProgress() {
        return rankProgress;
    }

    public void setRankProgress(List<RankProgressEntity> rankProgress) {
        this.rankProgress = rankProgress;
    }

    public List<AttendanceEntity> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<AttendanceEntity> attendance) {
        this.attendance = attendance;
    }

    @Override
    public void loadJson(JsonElement jsonElement) {
        // Both lists are replaced on every load. A key that yields no array skips its null-checked
        // loop, which leaves that list empty rather than null or holding data from an earlier
        // load.
        rankProgress = new ArrayList<>();
        attendance = new ArrayList<>();

        JsonArray rootJson = JsonUtility.parseToJsonArray(jsonElement.toString());

        // Only element 0 is read, and any later elements of the root array are ignored. Example:
        // [{"rankProgress":[a,b],"attendance":[c]}] gives two rank entries and one attendance
        // entry.
        JsonObject object = JsonUtility.getJsonObject(rootJson, 0);

        JsonArray rankJsonArray= JsonUtility.getJsonArray(object, "rankProgress");
        if(rankJsonArray != null) {
            for(int i = 0; i < rankJsonArray.size(); i++) {
                RankProgressEntity rankProgressmodel = new RankProgressEntity();
                rankProgressmodel.loadJson(rankJsonArray.get(i));
                rankProgress.add(rankProgressmodel);
            }
        }

        JsonArray attendanceJsonArray = JsonUtility.getJsonArray(object, "attendance");
        if(attendanceJsonArray != null) {
            for(int i = 0; i < attendanceJsonArray.size(); i++) {
                AttendanceEntity entity = new AttendanceEntity();
                entity.loadJson(attendanceJsonArray.get(i));
                attendance.add(entity);
            }
        }
    }
}
