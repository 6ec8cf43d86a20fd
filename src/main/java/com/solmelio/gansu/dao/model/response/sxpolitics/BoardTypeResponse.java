/*
 * Same shape as BoardDomainResponse, kept as its own type.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

public class BoardTypeResponse extends BoardDomainResponse {
}
