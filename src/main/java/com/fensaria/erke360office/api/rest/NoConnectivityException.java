/*
 * An IOException whose message is always the fixed text "No Network Connection!".
 */
package com.fensaria.erke360office.api.rest;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "No Network Connection!";
    }

}
