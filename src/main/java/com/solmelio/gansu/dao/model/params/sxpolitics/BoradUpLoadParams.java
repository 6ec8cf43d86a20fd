/*
 * Holds the file to upload as a field, separate from the map of text params.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.io.File;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BoradUpLoadParams extends CommonParams {
    private File file;
}
