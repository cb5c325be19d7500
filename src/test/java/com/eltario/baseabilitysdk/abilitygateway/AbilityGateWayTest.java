/*
 * Checks that the ability gateway hands out abilities by key: the contact key yields a
 * ContactAbility, a second lookup returns the very same object, and the app-update key yields
 * null.
 */
package com.eltario.baseabilitysdk.abilitygateway;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbilityGateWayTest {

    @Test
    public void createsEachAbilityOnceAndNoneForAnEmptyName() {
        Object contact = AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        assertTrue(contact instanceof ContactAbility);
        // assertSame rather than assertEquals proves the gateway keeps one instance per key
        // instead of building a new one on every call.
        assertSame(contact, AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT));
        // A key with no ability gives null, so callers of getAbility must check the result before
        // casting and using it.
        assertNull(AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.APP_UPDATE));
    }
}
