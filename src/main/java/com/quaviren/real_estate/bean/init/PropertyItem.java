package com.quaviren.real_estate.bean.init;

import com.quaviren.real_estate.bean.RespondentSelectItem;

/**
 * A property type option of the evaluation form ({uid, title} like a respondent type); its id is sent as "property_id".
 */
public class PropertyItem extends RespondentSelectItem {
}
