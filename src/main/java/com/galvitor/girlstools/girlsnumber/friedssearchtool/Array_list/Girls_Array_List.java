/*
 * Holds one static, mutable list of model_of_girls that Pop_Display reads by intent position.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool.Array_list;

import com.galvitor.girlstools.girlsnumber.friedssearchtool.model.model_of_girls;

import java.util.ArrayList;

public class Girls_Array_List {

    public static ArrayList<model_of_girls> models = new ArrayList<>();
}
