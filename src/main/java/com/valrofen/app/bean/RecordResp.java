/*
 * Pairs one PersonItem with a list of PersonItem; either may be null.
 */
package com.valrofen.app.bean;

import java.util.List;

public class RecordResp {
    public PersonItem user;
    public List<PersonItem> rank;
}
