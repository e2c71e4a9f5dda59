package com.quaviren.real_estate.activity;

/**
 * Description: constants used by app
 */
public class Constant {

    /**
     * 运行状态：正在执行
     */
    public static final int RUNNING_STATE = 1;
    /**
     * 运行状态：待执行
     */
    public static final int PENDING_STATE = 2;
    /**
     * 运行状态：已完成
     */
    public static final int DONE_STATE = 3;
    /**
     * 资产类型：身份证
     */
    public static final int ASSET_TYPE_ID_CARD = 1;
    /**
     * 资产类型：土地及房屋
     */
    public static final int ASSET_TYPE_LAND_AND_BUILDING = 4;
    /**
     * 资产类型：土地
     */
    public static final int ASSET_TYPE_LAND = 9;
    /**
     * 资产类型：共有
     */
    public static final int ASSET_TYPE_CO_OWNERSHIP = 12;


    /**
     * 选择地址跳转
     */
    public static final int SELECT_ADDRESS_REQUEST_CODE = 10003;
    /**
     * 选择地址返回
     */
    public static final int SELECT_ADDRESS_RESULT_CODE = 10004;
    /**
     * 选择地址返回重新选择地址
     */
    public static final int RESELECT_ADDRESS = 10005;
}
