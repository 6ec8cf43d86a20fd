/*
 * One board entry; as a CommonResponse, each list item has its own _success too.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

import lombok.Getter;

@Getter
public class GovDetailResponse extends CommonResponse {
    private String id;
    private String title;
    private String content;
    private String imageUrl;
}
