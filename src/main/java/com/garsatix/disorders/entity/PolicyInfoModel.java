/*
 * Response wrapper that holds a numeric code, a message and a PolicyInfoObjModel payload. msg and
 * obj start non-null, so reads before any setter call do not see null.
 */
package com.garsatix.disorders.entity;

public final class PolicyInfoModel {
    private int code;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    /**
     * Includes obj through that object's own toString, which prints only its pageUrl.
     */
    public String toString() {
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
    }
}
