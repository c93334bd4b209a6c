/*
 * Describes one account list row that Gson can fill from either of two key sets. Four fields
 * accept an alternate JSON name, so the same class reads rows keyed money, transaction_category,
 * withdrawal_status and id as well as the primary keys. Gson always writes the primary names.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

public class AccountListBean {
    /**
     * If a JSON object carries both names, Gson keeps whichever value it reads last.
     */
    @SerializedName(alternate = {"money"}, value = "operational_money")
    private String operational_money;
    @SerializedName(alternate = {"transaction_category"}, value = "operational_desc")
    private String operational_desc;
    private String created_at;
    /**
     * Int, so an absent key leaves it 0.
     */
    @SerializedName(alternate = {"withdrawal_status"}, value = "associated_pipeline")
    private int associated_pipeline;
    /**
     * These have no annotation, so they map to the keys is_choose and is_expand directly; absent
     * keys leave them at 0.
     */
    private int is_choose;
    private int is_expand;

    public String getCreated_at() {
        return created_at;
    }

    @SerializedName(alternate = {"id"}, value = "statement_id")
    private String statement_id;
    /**
     * Nested object that stays null when the key is absent.
     */
    private AccountOrderBean order_info;

    public String getOperational_desc() {
        return operational_desc;
    }

    public String getOperational_money() {
        return operational_money;
    }

    public int getAssociated_pipeline() {
        return associated_pipeline;
    }

    public int getIs_choose() {
        return is_choose;
    }

    public int getIs_expand() {
        return is_expand;
    }

    public AccountOrderBean getOrder_info() {
        return order_info;
    }

    public String getStatement_id() {
        return statement_id;
    }

    public void setAssociated_pipeline(int associated_pipeline) {
        this.associated_pipeline = associated_pipeline;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIs_choose(int is_choose) {
        this.is_choose = is_choose;
    }

    public void setIs_expand(int is_expand) {
        this.is_expand = is_expand;
    }

    public void setOperational_desc(String operational_desc) {
        this.operational_desc = operational_desc;
    }

    public void setOperational_money(String operational_money) {
        this.operational_money = operational_money;
    }

    public void setOrder_info(AccountOrderBean order_info) {
        this.order_info = order_info;
    }

    public void setStatement_id(String statement_id) {
        this.statement_id = statement_id;
    }
}
