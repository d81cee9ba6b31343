/*
 * Picks the game SDK and the permissions this activity requests: it turns off the base class's own
 * permission handling, installs a CFGameSdk as the root SDK, and adds phone-state reading to the
 * extra permission list.
 */
package com.syravia.sgcs;

import android.Manifest;
import android.os.Bundle;

import syrenix.studio.game.sdk.CFGameSdk;
import syrenix.studio.game.sdk.SdkRoot;
import syrenix.studio.game.sdk.base.PluginActivity;

import java.util.List;

public class SyrenixGamePluginActivity extends PluginActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean NeedHandlePermission()
    {
        return false;
    }

    @Override
    public void setGameSdk()
    {
        SdkRoot.setGameSdk(new CFGameSdk());
    }

    @Override
    public List<String> GetExtPermissions()
    {
        // Appends to the inherited extPermissions list and returns that same list rather than a
        // new one.
        extPermissions.add(Manifest.permission.READ_PHONE_STATE);
        return extPermissions;
    }
}
