package com.quaviren.real_estate.activity.asking;

import com.google.gson.annotations.SerializedName;
import com.quaviren.real_estate.bean.init.InitInformation;
import com.quaviren.real_estate.widget.select.ISelectItem;

import java.util.List;

/**
 * One earlier asking record, with the keys it was submitted under.
 */
public class AskHistory implements IAskHistory {

    @SerializedName("respondent_name")
    private String respondentName;

    @SerializedName("respondent_type")
    private String respondentType;

    private String evaluation;

    private String remark;

    @Override
    public String getDisplayName() {
        return respondentName;
    }

    /**
     * The comma-joined type ids shown as their texts from the init data, e.g. "1,3" gives
     * "Owner,Neighbour". An unknown id is shown as it is.
     */
    @Override
    public String getDisplayRespondentType() {
        if (respondentType == null || respondentType.isEmpty()) return "";
        List<? extends ISelectItem> types = InitInformation.getInstance().getRespondentTypeList();
        StringBuilder text = new StringBuilder();
        for (String id : respondentType.split(",")) {
            String name = id;
            if (types != null) {
                for (ISelectItem type : types) {
                    if (id.trim().equals(type.getSelectID())) {
                        name = type.getSelectText();
                        break;
                    }
                }
            }
            if (text.length() > 0) text.append(",");
            text.append(name);
        }
        return text.toString();
    }

    @Override
    public String getEvaluation() {
        return evaluation;
    }

    @Override
    public String getRemark() {
        return remark;
    }
}
