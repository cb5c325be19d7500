/*
 * Checks that AreaCode.formatAreaCodeList turns a JSON array of name/code objects into AreaCode
 * items in array order, and that an empty string or null gives an empty list rather than null.
 */
package com.eltario.baseabilitysdk.entity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AreaCodeTest {

    @Test
    public void areaCodesFromTheServerConfigAreParsedAndABlankListIsEmpty() {
        List<AreaCode> codes = AreaCode.formatAreaCodeList("[{\"name\":\"中国\",\"code\":\"+86\"},{\"name\":\"香港\",\"code\":\"+852\"}]");
        assertEquals(2, codes.size());
        assertEquals("香港", codes.get(1).getName());
        assertEquals("+852", codes.get(1).getCode());
        assertTrue(AreaCode.formatAreaCodeList("").isEmpty());
        assertTrue(AreaCode.formatAreaCodeList(null).isEmpty());
    }
}
