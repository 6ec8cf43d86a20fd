/*
 * Holds a Context and HttpConfig for subclasses; the fields are protected and not final.
 */
package com.solmelio.gansu.common.http.dao;

import android.content.Context;

import com.solmelio.gansu.common.http.core.HttpConfig;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class BaseDao {
    protected Context context;
    protected HttpConfig config;
}
