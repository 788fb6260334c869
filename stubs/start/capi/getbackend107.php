{"daycolor":"#FFFFF8E1","nightcolor":"#FFB0BEC5","guamsg":"刮开奇虫卡，赢取金币大奖！","yaomsg01":"准备好了吗？跟着节目一起摇！","yaomsg02":"看到摇手机图标就开摇！"}
