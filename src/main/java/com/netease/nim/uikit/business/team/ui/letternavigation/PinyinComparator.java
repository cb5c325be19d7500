/*
 * Orders team members by sort letters, with "@" ahead of every other value and "#" after every
 * other value.
 */
package com.netease.nim.uikit.business.team.ui.letternavigation;

import com.netease.nim.uikit.business.team.adapter.TeamMemberAdapter;

import java.util.Comparator;

public class PinyinComparator implements Comparator<TeamMemberAdapter.TeamMemberItem> {

	@Override
	public int compare(TeamMemberAdapter.TeamMemberItem o1, TeamMemberAdapter.TeamMemberItem o2) {
		//这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			// All other values compare as plain case-sensitive strings, so "B" sorts before "a".
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
