package com.quarerio.zxwknight.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored as JSON under "Menu_vault": the paths of the checked rows that can not go to the vault.
 */
public class MenuVaultBean {
    private List<String> list = new ArrayList<>();

    public List<String> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
