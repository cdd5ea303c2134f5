package com.draratro.jmd.ui.zone.model;

import com.draratro.jmd.ui.zone.contract.CircleZoneContract;

/**
 * The circle screens' model: their data comes through JMDHttpClient in the presenter.
 */
public class ZoneModel implements CircleZoneContract.Model {
}
