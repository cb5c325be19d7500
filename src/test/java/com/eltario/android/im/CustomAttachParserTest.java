/*
 * Checks that both attachment parsers choose a class from the JSON type field, that an attachment
 * survives packing and reparsing, and how pushes without a type are handled by their app code.
 */
package com.eltario.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.eltario.android.im.session.extension.CustomAttachParser;
import com.eltario.android.im.session.extension.DefaultCustomAttachment;
import com.eltario.android.im.session.extension.RedPacketBackAttachment;
import com.eltario.android.im.session.extension.TeamAnnounceAttachment;
import com.netease.nim.uikit.business.session.extension.QuickReplyAttachment;
import com.netease.nim.uikit.business.session.extension.UIKitCustomAttachParser;

import org.junit.Test;

/** The wire form of custom messages: {"type", "data"}; red-packet pushes come with an app code and no type. */
public class CustomAttachParserTest {
    private final CustomAttachParser parser = new CustomAttachParser();

    @Test
    public void typeChoosesTheAttachmentAndPackingKeepsTheData() {
        TeamAnnounceAttachment notice = (TeamAnnounceAttachment) parser.parse("{\"type\":19,\"data\":{\"noticeId\":\"7\",\"noticeContent\":\"停电通知\"}}");
        assertEquals("停电通知", notice.getNoticeContent());
        // Packs the notice back to JSON and parses it again; the id must survive the round trip.
        TeamAnnounceAttachment again = (TeamAnnounceAttachment) parser.parse(notice.toJson(true));
        assertEquals("7", again.getNoticeId());

        // An unlisted type gives the default attachment rather than null.
        assertTrue(parser.parse("{\"type\":33,\"data\":{\"a\":1}}") instanceof DefaultCustomAttachment);
        // With null data, the packed form holds only the type key.
        assertEquals("{\"type\":22}", CustomAttachParser.packData(22, null));
    }

    @Test
    public void theKitsParserAlsoChoosesByType() {
        QuickReplyAttachment reply = (QuickReplyAttachment) new UIKitCustomAttachParser().parse("{\"type\":20,\"data\":{\"value\":4}}");
        // A data value of 4 is read as the replyMe quick reply.
        assertEquals(QuickReplyAttachment.QuickReply.replyMe, reply.getValue());
    }

    @Test
    public void typelessPushesAreRedPacketsOrNothing() {
        JSONObject data = new JSONObject();
        data.put("app_code", "RedPacket");
        JSONObject push = new JSONObject();
        push.put("data", data);
        assertTrue(parser.parse(push.toJSONString()) instanceof RedPacketBackAttachment);

        data.put("app_code", "Schedule");
        // Without a type, the RedPacket app code gives a red-packet attachment, while Schedule
        // gives null.
        assertNull(parser.parse(push.toJSONString()));
    }
}
