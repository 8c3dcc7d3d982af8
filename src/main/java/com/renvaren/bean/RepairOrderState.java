/*
 * Lists the states of a repair order. Each constant overrides getName to return its own display
 * label.
 */
package com.renvaren.bean;

public enum RepairOrderState {
    NOTSEND {
        @Override
        public String getName() {
            return "未派单";
        }
    }, SENDED {
        @Override
        public String getName() {
            return "已派单";
        }
    }, REVICEED {
        @Override
        public String getName() {
            return "已接单";
        }
    }, NOTREVICEED {
        @Override
        public String getName() {
            return "未接单 ";
        }
    }, FINISHED {
        @Override
        public String getName() {
            return "已完成";
        }
    }, NOTFINISHED {
        @Override
        public String getName() {
            return "未完成";
        }
    }, CANCEL {
        @Override
        public String getName() {
            return "已取消";
        }
    };


    /**
     * Abstract, so every constant must supply a getName body or the enum fails to compile. The
     * labels differ from the constant names, so code that maps a label back to a constant must
     * compare with getName.
     */
    public abstract String getName();


}
