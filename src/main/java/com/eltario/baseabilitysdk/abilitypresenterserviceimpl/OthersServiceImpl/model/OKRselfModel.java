/*
 * Gson data model for one OKR goal returned by the oneselfOKR request. Each goal holds its own
 * fields plus a list of Action items. Missing JSON fields keep Java defaults: null for the String
 * and Double fields, 0 for the int fields.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Each instance is one element of the list that OthersServiceImpl.oneselfOKR passes to its
 * callback.
 */
public class OKRselfModel {
	@SerializedName("id")
	private String id;
	@SerializedName("memo")
	private String memo;
	/**
	 * progress is a boxed Double, so a response without "progress" leaves it null rather than 0.0.
	 * Callers must handle null before unboxing.
	 */
	@SerializedName("progress")

	private Double progress;
	@SerializedName("targetName")
	private String targetName;
	@SerializedName("taskId")
	private String taskId;
	/**
	 * As a primitive int, weightValue reads as 0 when the response omits it, so 0 cannot be told
	 * apart from absent.
	 */
	@SerializedName("weightValue")
	private int    weightValue;
	private List<Action> actionList;

	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Double getProgress() {
		return progress;
	}

	public void setProgress(Double progress) {
		this.progress = progress;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public int getWeightValue() {
		return weightValue;
	}

	public void setWeightValue(int weightValue) {
		this.weightValue = weightValue;
	}


	public List<Action> getActionList() {
		return actionList;
	}

	public void setActionList(List<Action> actionList) {
		this.actionList = actionList;
	}

    /**
     * Builds the text by concatenation; actionList prints through List.toString, which calls
     * Action.toString on each element. A null list prints as "null".
     */
    @Override
    public String toString() {
        return "OKRselfModel{" +
                "id='" + id + '\'' +
                ", memo='" + memo + '\'' +
                ", progress=" + progress +
                ", targetName='" + targetName + '\'' +
                ", taskId='" + taskId + '\'' +
                ", weightValue='" + weightValue + '\'' +
                ", actionList=" + actionList +
                '}';
    }

    public class Action {
		@SerializedName("actionName")
		private String actionName;
		@SerializedName("confidenceIndex")
		private int confidenceIndex;
		/**
		 * The Double fields endValue, finishValue, progress and startValue stay null when their
		 * keys are missing. The two int fields, confidenceIndex and weightValue, fall back to 0.
		 */
		private Double endValue;
		private Double finishValue;
		private String id;
		private String memo;
		private Double progress;
		private String progressStatus;
		private Double startValue;
		private String targetId;
		private String unit;
		private int weightValue;

		public String getActionName() {
			return actionName;
		}

		public void setActionName(String actionName) {
			this.actionName = actionName;
		}

		public int getConfidenceIndex() {
			return confidenceIndex;
		}

		public void setConfidenceIndex(int confidenceIndex) {
			this.confidenceIndex = confidenceIndex;
		}

		public Double getEndValue() {
			return endValue;
		}

		public void setEndValue(Double endValue) {
			this.endValue = endValue;
		}

		public Double getFinishValue() {
			return finishValue;
		}

		public void setFinishValue(Double finishValue) {
			this.finishValue = finishValue;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getMemo() {
			return memo;
		}

		public void setMemo(String memo) {
			this.memo = memo;
		}

		public Double getProgress() {
			return progress;
		}

		public void setProgress(Double progress) {
			this.progress = progress;
		}

		public String getProgressStatus() {
			return progressStatus;
		}

		public void setProgressStatus(String progressStatus) {
			this.progressStatus = progressStatus;
		}

		public Double getStartValue() {
			return startValue;
		}

		public void setStartValue(Double startValue) {
			this.startValue = startValue;
		}

		public String getTargetId() {
			return targetId;
		}

		public void setTargetId(String targetId) {
			this.targetId = targetId;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public int getWeightValue() {
			return weightValue;
		}

		public void setWeightValue(int weightValue) {
			this.weightValue = weightValue;
		}

		/**
		 * Lists all twelve fields in declaration order. Null fields appear as the text null.
		 */
		@Override
		public String toString() {
			return "Action{" +
					"actionName='" + actionName + '\'' +
					", confidenceIndex=" + confidenceIndex +
					", endValue=" + endValue +
					", finishValue=" + finishValue +
					", id='" + id + '\'' +
					", memo='" + memo + '\'' +
					", progress=" + progress +
					", progressStatus='" + progressStatus + '\'' +
					", startValue=" + startValue +
					", targetId='" + targetId + '\'' +
					", unit='" + unit + '\'' +
					", weightValue=" + weightValue +
					'}';
		}
	}
}
